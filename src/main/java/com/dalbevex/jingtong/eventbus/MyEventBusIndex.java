/*
 * Lists, for each subscribing activity or fragment, the methods EventBus should call and the event
 * type each takes, so registration need not scan those classes by reflection. The static block
 * fills one map keyed by subscriber class before any lookup, and getSubscriberInfo answers
 * EventBus's per-class queries from it. Every entry asks for main-thread delivery and for
 * superclass checking. The index takes effect only once it is added to an EventBus builder. Its
 * method names and parameter types must match the subscribers' real methods.
 */
package com.dalbevex.jingtong.eventbus;

import com.dalbevex.jingtong.aq.fragment.event.EventMsg;
import com.dalbevex.jingtong.base.event.BaiduAbstractEvent;
import com.dalbevex.jingtong.base.event.SearchNewsSelectEvent;
import com.dalbevex.jingtong.lesson.domain.new_lesson.ChooseDiscountEventBusResult;
import com.dalbevex.jingtong.lesson.event.OrganizationConditionSelectEvent;
import com.dalbevex.jingtong.search.event.SearchSelectEvent;
import com.dalbevex.jingtong.user.activity.login.WXEventMsg;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class MyEventBusIndex implements SubscriberInfoIndex {
    /**
     * Filled once in the static initializer and only read afterwards; keys are subscriber classes.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // A plain HashMap works here because all writes finish during class initialization, which
        // completes before any other thread can use the class.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // Each entry gives the subscriber class, true to have EventBus also check that class's
        // superclass, and the method name with its event type. EventBus looks the method up by
        // name and type when the class registers. Renaming the method or changing its parameter
        // without updating this entry makes registration fail.
        putIndex(new SimpleSubscriberInfo(com.dalbevex.jingtong.aq.fragment.activity.topic.TopicReplyListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("EventBusResult", Integer.class, ThreadMode.MAIN),
        }));

        // ThreadMode.MAIN delivers the event on the Android main thread, so this handler may touch
        // views even when the event is posted from a background thread.
        putIndex(new SimpleSubscriberInfo(com.dalbevex.jingtong.aq.fragment.activity.AQClassifyActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFragmentChooseEvent", EventMsg.class, ThreadMode.MAIN),
        }));

        // Integer events have no type of their own, so any posted Integer reaches this method and
        // every other registered Integer subscriber listed here, such as UserCenterFragment and
        // LessonActivity. Each of them receives the same value.
        putIndex(new SimpleSubscriberInfo(com.dalbevex.jingtong.index.fragment.IndexFragment2.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvenBusReq", Integer.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.dalbevex.jingtong.base.fragment.search.SearchOrganizationFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSelectEvent", OrganizationConditionSelectEvent.class, ThreadMode.MAIN),
        }));

        // With EventBus's default event inheritance, an Object subscriber matches every posted
        // event, whatever its class, for as long as this activity is registered.
        putIndex(new SimpleSubscriberInfo(com.dalbevex.jingtong.search.activity.SearchForLessonActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("eventBusResult", Object.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.dalbevex.jingtong.search.activity.ChooseCityActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onBaiduAbstractEvent", BaiduAbstractEvent.class, ThreadMode.MAIN),
        }));

        // Same method name as the one in ChooseCityActivity, but that one takes BaiduAbstractEvent
        // and only gets those events; this Object-typed one gets all of them.
        putIndex(new SimpleSubscriberInfo(com.dalbevex.jingtong.Welcome.activity.WelcomeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onBaiduAbstractEvent", Object.class, ThreadMode.MAIN),
        }));

        // NewsImagesInfoActivity, NewsImagesInfoActivity2, NewsInfoActivity1 and
        // NewsVideoInfoActivity all declare eventBusNew(Integer), so one posted Integer reaches
        // whichever of them are registered.
        putIndex(new SimpleSubscriberInfo(com.dalbevex.jingtong.news.activity.NewsImagesInfoActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("eventBusNew", Integer.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.dalbevex.jingtong.user.fragment.UserCenterFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLoginTag", Integer.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.dalbevex.jingtong.search.activity.SearchForIndexActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshHistoryList", Integer.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.dalbevex.jingtong.lesson.activity.lesson.ConfirmOrderActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventBusResult", ChooseDiscountEventBusResult.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.dalbevex.jingtong.news.activity.NewsImagesInfoActivity2.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("eventBusNew", Integer.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.dalbevex.jingtong.user.activity.userinfo.UserInformationActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onGradeChoose", Integer.class, ThreadMode.MAIN),
        }));

        // Method names are case-sensitive, so this EventBusResult and the eventBusResult entries
        // elsewhere refer to different methods.
        putIndex(new SimpleSubscriberInfo(com.dalbevex.jingtong.aq.fragment.activity.topic.TopicDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("EventBusResult", Integer.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.dalbevex.jingtong.news.activity.NewsInfoActivity1.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("eventBusNew", Integer.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.dalbevex.jingtong.lesson.activity.PaySuccessActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventBusResult", Integer.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.dalbevex.jingtong.lesson.activity.lesson.ChoosePayWayActicity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("EventBusResult", Integer.class, ThreadMode.MAIN),
        }));

        // Two methods share the name onSelectEvent and differ only in event type. EventBus keeps
        // them apart by that type, so each receives only its own event class.
        putIndex(new SimpleSubscriberInfo(com.dalbevex.jingtong.base.activity.SearchForAllActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSelectEvent", SearchNewsSelectEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onSelectEvent", OrganizationConditionSelectEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.dalbevex.jingtong.lesson.activity.LessonActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRefreshPage", Integer.class, ThreadMode.MAIN),
        }));

        // SearchSelectEvent is also subscribed by ActivityLIstActivity below; one post goes to
        // both if both are registered.
        putIndex(new SimpleSubscriberInfo(com.dalbevex.jingtong.search.activity.SearchResultActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSelectEvent", SearchSelectEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.dalbevex.jingtong.lesson.activity.lesson.LessonActivity2.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("EventBusResult", Integer.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.dalbevex.jingtong.user.fragment.myattention.MyAttentionFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onResult", Integer.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.dalbevex.jingtong.search.activity.SearchForOrganizationActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("eventBusResult", Object.class, ThreadMode.MAIN),
        }));

        // EventMsg is also subscribed by AQClassifyActivity through onFragmentChooseEvent, so one
        // EventMsg post reaches both activities while both are registered.
        putIndex(new SimpleSubscriberInfo(com.dalbevex.jingtong.aq.fragment.activity.AskQuestActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", EventMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.dalbevex.jingtong.aq.fragment.activity.AQDetailsActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("reFreshNews", Integer.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.dalbevex.jingtong.lesson.activity.OrganizationListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSelectEvent", OrganizationConditionSelectEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.dalbevex.jingtong.base.activity.MainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onBaiduAbstractEvent", Object.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.dalbevex.jingtong.base.fragment.search.SearchLessonFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSelectEvent", OrganizationConditionSelectEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.dalbevex.jingtong.search.activity.SearchForIndexActivity2.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshHistoryList", Integer.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.dalbevex.jingtong.lesson.activity.ActivityLIstActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSelectEvent", SearchSelectEvent.class, ThreadMode.MAIN),
        }));

        // The only subscriber of WXEventMsg in this index.
        putIndex(new SimpleSubscriberInfo(com.dalbevex.jingtong.user.activity.login.LoginActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("eventResult", WXEventMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.dalbevex.jingtong.aq.fragment.activity.topic.TopicActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("EventBusMSG", Integer.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.dalbevex.jingtong.lesson.activity.organization.OrganizationActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("EventBusResult", Integer.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.dalbevex.jingtong.activties.activity.ActivitiesViewActivyty.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("eventBusResult", Object.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.dalbevex.jingtong.user.activity.setting.SettingActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventBusResult", Integer.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.dalbevex.jingtong.news.activity.NewsVideoInfoActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("eventBusNew", Integer.class, ThreadMode.MAIN),
        }));

        // MyOrderFragment and LessonActivity share the onRefreshPage(Integer) signature, so both
        // receive the same posted Integer.
        putIndex(new SimpleSubscriberInfo(com.dalbevex.jingtong.user.fragment.myorder.MyOrderFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRefreshPage", Integer.class, ThreadMode.MAIN),
        }));

    }

    /**
     * Keyed by the class the info describes. A second entry for the same class would replace the
     * first, so each class must appear once with all its methods.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    /**
     * EventBus calls this for each class it examines while registering a subscriber, including
     * superclasses when checking is on.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Returns null for any class not listed, and EventBus then falls back to reflection for
        // that class.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
