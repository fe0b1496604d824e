/*
 * Drives the user-centre screen. onCreateView inflates the layout, binds views with ButterKnife,
 * registers once on the default EventBus, and fills the header from the login state in
 * JingTongApplication.instance. Each tap opens an activity, and most entries first require login,
 * showing a login prompt otherwise. Integer events from the bus refresh the header, then try to
 * register a JPush alias until one succeeds. Because the bus subscription outlives the view,
 * view-touching methods check bound fields for null before use.
 */
package com.dalbevex.jingtong.user.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.event.EventStatuTag;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.LoginTipUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.lesson.activity.lesson.MyLessonScheduleActivity;
import com.dalbevex.jingtong.user.activity.attention.MyAttentionActivity;
import com.dalbevex.jingtong.user.activity.collection.MyCollectionActivity;
import com.dalbevex.jingtong.user.activity.feedback.SuggesttionFeedBackActivity;
import com.dalbevex.jingtong.user.activity.goods.order.GoodsOrderManangmentActivity;
import com.dalbevex.jingtong.user.activity.invite.InviteFriendActivity;
import com.dalbevex.jingtong.user.activity.mymessage.MyMessageActivity;
import com.dalbevex.jingtong.user.activity.myquestion.answer.activity.MyQuestionAndAnswerActivity;
import com.dalbevex.jingtong.user.activity.normalproblem.NormalproblemActivity;
import com.dalbevex.jingtong.user.activity.ordermanagement.OrderManagementActivity;
import com.dalbevex.jingtong.user.activity.setting.SettingActivity;
import com.dalbevex.jingtong.user.activity.signin.SignInActivity;
import com.dalbevex.jingtong.user.activity.tuitionticket.TuitionTicketActivity;
import com.dalbevex.jingtong.user.activity.userinfo.UserInformationActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserCenterFragment extends Fragment {

    private final static String TAG = UserCenterFragment.class.getSimpleName();

    /**
     * Static reference reassigned in each onCreateView, so it points at the fragment whose view
     * was created most recently.
     */
    public static UserCenterFragment instance;
    @BindView(R.id.iv_avatar)
    public RoundedImageView ivAvatar;
    @BindView(R.id.iv_qiandao)
    ImageView ivQiandao;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.ll_attention)
    LinearLayout llAttention;
    @BindView(R.id.ll_favorite)
    LinearLayout llFavorite;
    @BindView(R.id.ll_xuefeiquan)
    LinearLayout llXuefeiquan;
    @BindView(R.id.ll_myLessontable)
    LinearLayout llMyLessontable;
    @BindView(R.id.ll_qa)
    LinearLayout llQa;
    @BindView(R.id.ll_ordermanage)
    LinearLayout llOrdermanage;
    @BindView(R.id.ll_rainbowshop)
    LinearLayout llRainbowshop;
    @BindView(R.id.ll_invitefriends)
    LinearLayout llInvitefriends;
    @BindView(R.id.ll_feedback)
    LinearLayout llFeedback;
    @BindView(R.id.ll_FAQ)
    LinearLayout llFAQ;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    /**
     * The indicator that setMsg shows or hides.
     */
    @BindView(R.id.view_msg)
    View viewMsg;

    /**
     * Returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it, which clears
     * the bound view fields.
     */
    Unbinder unbinder;

    public View rootView;
    /**
     * Null until the first onCreateView. The null check there registers this fragment only once
     * even when its view is recreated, because EventBus rejects registering the same subscriber
     * twice. Unregistration happens in onDestroy.
     */
    EventBus ebs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.user_center_fragment, container, false);
        // Binding must come before initView and initData, since both read the bound fields.
        unbinder = ButterKnife.bind(this, rootView);
        if (ebs == null) {
            ebs = EventBus.getDefault();
            ebs.register(this);
        }
        instance = this;
        initView();
        initData();
        return rootView;
    }


    /**
     * On KitKat and later, sizes the empty_head spacer to the status-bar height and makes it
     * visible; on older versions the spacer keeps whatever the layout declares.
     */
    private void initView() {
        setMsg();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout emptyHead = (LinearLayout) rootView.findViewById(R.id.empty_head);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(getContext());
            emptyHead.setLayoutParams(layoutParams);
            emptyHead.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mirrors the application's JPMsgTAG flag onto viewMsg: VISIBLE when true, GONE (taking no
     * space) when false. It does nothing while the view is unbound.
     */
    public void setMsg() {
        if (viewMsg != null) {
            if (JingTongApplication.instance.JPMsgTAG) {
                viewMsg.setVisibility(View.VISIBLE);
            } else {
                viewMsg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns early when any of the three header views is null, for example after onDestroyView,
     * when events can still arrive.
     */
    public void onLoadImg() {
        if (ivAvatar == null || tvTip == null || tvUsername == null) {
            return;
        }
        // Logged out: a null URL is passed to the avatar loader, the login tip is shown and the
        // name is blanked. Logged in: the nickname, avatar and edit tip are filled.
        if (!JingTongApplication.instance.isLogin) {
            ImageUtil.onLoadHeadPic(null, ivAvatar);
            tvTip.setText("点击头像登录/注册");
            tvUsername.setText("");
        } else {
            if (tvUsername != null) {
                // Shows an empty name whenever StringUtil.nil reports the nickname as nil.
                tvUsername.setText(StringUtil.nil(JingTongApplication.instance.nickName) ? "" : JingTongApplication.instance.nickName);
            }
            ImageUtil.onLoadHeadPic(JingTongApplication.instance.avatar, ivAvatar);
            tvTip.setText("点击头像编辑个人信息");
        }
    }

    /**
     * Sets the name only when logged in, guarding only against null, then delegates to onLoadImg,
     * which sets the name again and also covers the logged-out header.
     */
    private void initData() {
        if (tvUsername != null) {
            if (JingTongApplication.instance.isLogin) {
                tvUsername.setText(JingTongApplication.instance.nickName == null ? "" : JingTongApplication.instance.nickName);
            }
        }
        if (ivAvatar != null) {
            onLoadImg();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, but the fragment stays registered on EventBus
        // until onDestroy.
        unbinder.unbind();
    }


    /**
     * Dispatches on the tapped view's id. Each case except feedback and FAQ checks the login flag
     * and calls isLogin instead of starting the activity when the user is logged out. An id listed
     * here without a matching case falls through to default and does nothing.
     */
    @OnClick({R.id.iv_avatar, R.id.iv_qiandao, R.id.iv_message, R.id.ll_attention,
            R.id.ll_favorite, R.id.ll_xuefeiquan, R.id.ll_myLessontable,
            R.id.ll_qa, R.id.ll_ordermanage, R.id.ll_goods_order, R.id.ll_rainbowshop, R.id.ll_invitefriends, R.id.ll_feedback,
            R.id.ll_FAQ})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
                if (!JingTongApplication.instance.isLogin) {
                    isLogin();
                } else {
                    Intent intent = new Intent(getActivity(), UserInformationActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.iv_qiandao:
                if (!JingTongApplication.instance.isLogin) {
                    isLogin();
                } else {
                    Intent intent = new Intent(getActivity(), SignInActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.iv_message:
                if (!JingTongApplication.instance.isLogin) {
                    isLogin();
                } else {
                    Intent intent = new Intent(getActivity(), MyMessageActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_attention://关注
                if (!JingTongApplication.instance.isLogin) {
                    isLogin();
                } else {
                    Intent intent = new Intent(getActivity(), MyAttentionActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_favorite://收藏
                if (!JingTongApplication.instance.isLogin) {
                    isLogin();
                } else {
                    Intent intent = new Intent(getActivity(), MyCollectionActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_xuefeiquan:
                if (!JingTongApplication.instance.isLogin) {
                    isLogin();
                } else {
                    Intent intent = new Intent(getActivity(), TuitionTicketActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_myLessontable:
                if (!JingTongApplication.instance.isLogin) {
                    isLogin();
                } else {
                    Intent intent = new Intent(getContext(), MyLessonScheduleActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_qa:
                if (!JingTongApplication.instance.isLogin) {
                    isLogin();
                } else {
                    Intent intent = new Intent(getContext(), MyQuestionAndAnswerActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_ordermanage:
                if (!JingTongApplication.instance.isLogin) {
                    isLogin();
                } else {
                    Intent intent = new Intent(getContext(), OrderManagementActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_goods_order://商品订单
                if (!JingTongApplication.instance.isLogin) {
                    isLogin();
                } else {
                    Intent intent = new Intent(getContext(), GoodsOrderManangmentActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_invitefriends:
                if (!JingTongApplication.instance.isLogin) {
                    isLogin();
                } else {
                    Intent intent = new Intent(getContext(), InviteFriendActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_feedback:
                // A variable declared in a switch case stays in scope for later cases but is not
                // initialised there, which is why the FAQ case assigns intent rather than
                // declaring it.
                Intent intent = new Intent(getContext(), SuggesttionFeedBackActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_FAQ:
                intent = new Intent(getContext(), NormalproblemActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Only constructs a LoginTipUtil and discards it, so any prompt comes from that constructor's
     * side effects.
     */
    private void isLogin() {
        new LoginTipUtil(getContext());
    }

    /**
     * Runs on the main thread because it updates views. It receives every Integer posted to the
     * default bus, not only the login tags tested below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginTag(Integer o) {
        if (o != null) {
            // Login success and login failure both rerun initData, which rebuilds the whole header
            // for the new state. An avatar change reloads through onLoadImg, and a name refresh
            // updates only the name text.
            if (o == EventStatuTag.LOGINSUCESS) {
                initData();
            } else if (o == EventStatuTag.LOGINFAIL) {
                initData();
            } else if (o == EventStatuTag.CHANGEAVATOR) {
                onLoadImg();
            } else if(o == EventStatuTag.REFRESHNAME){
                if (tvUsername != null) {
                    tvUsername.setText(StringUtil.nil(JingTongApplication.instance.nickName) ? "" : JingTongApplication.instance.nickName);
                }
            }
            // Called for every non-null Integer event, including values that match none of the
            // tags above.
            setJpAlias();
        }
    }

    /**
     * Skips the call once JingTongApplication.instance.setJPAlias is true. Otherwise it sets the
     * device id as the JPush alias. The callback sets the flag true only when the returned alias
     * string is non-nil; otherwise it leaves it false, so the next bus event tries again.
     */
    private void setJpAlias() {
        if (!JingTongApplication.instance.setJPAlias) {
            JPushInterface.setAlias(getContext(), CommonUtil.getDeviceID(), new TagAliasCallback() {
                @Override
                public void gotResult(int i, String s, Set<String> set) {
                    LogUtil.e("TAG", "极光推送-------->>i=" + i + "--设备id=" + s);
                    if (!StringUtil.nil(s)) {
                        JingTongApplication.instance.setJPAlias = true;
                    } else {
                        JingTongApplication.instance.setJPAlias = false;
                    }
                }
            });
        }
    }

    /**
     * Opens settings without any login check, unlike most entries in onViewClicked.
     */
    @OnClick(R.id.iv_setting)
    public void onSettingClicked(View view) {
        Intent intent = new Intent(getActivity(), SettingActivity.class);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the one-time registration in onCreateView; after this no more bus events
        // reach the fragment.
        ebs.unregister(this);
    }
}
