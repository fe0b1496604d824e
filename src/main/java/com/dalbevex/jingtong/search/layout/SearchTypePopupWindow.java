/*
 * Shows a drop-down popup for choosing the search category and reports the choice as an integer
 * code through OnItemClickListener. The codes are 0 for tv_lesson, 1 for tv_organization, 2 for
 * tv_news, 3 for tv_aq and 4 for tv_good_lesson; the same mapping drives both the highlighted
 * entry and the value sent on click. The constructor inflates the layout, highlights the entry for
 * the starting code and wires the clicks; setSelect re-highlights later, and showDialog and
 * closeDialog open and close the popup.
 */
package com.dalbevex.jingtong.search.layout;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.layout.BasePopupWindow;

public class SearchTypePopupWindow {
    private BasePopupWindow popupWindow;
    private View root;
    /**
     * Read at click time rather than captured, so a listener set after construction still receives
     * clicks; while it is null, clicks on most entries only close the popup.
     */
    private SearchTypePopupWindow.OnItemClickListener onItemClickListener;
    private TextView tv_lesson;
    private TextView tv_good_lesson;
    private TextView tv_organization;
    private TextView tv_news;
    private TextView tv_aq;

    public void setOnItemClickListener(SearchTypePopupWindow.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public SearchTypePopupWindow(Context context, int searrchtype) {
        root = LayoutInflater.from(context).inflate(R.layout.dialog_for_search_type, null);
        // The root is given wrap-content width and height with horizontal centring before it
        // becomes the popup content.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        root.setLayoutParams(lp);
        popupWindow = new BasePopupWindow(context);
        popupWindow.setContentView(root);
        popupWindow.setOutsideTouchable(true);
        tv_lesson = (TextView) root.findViewById(R.id.tv_lesson);
        tv_good_lesson = (TextView) root.findViewById(R.id.tv_good_lesson);
        tv_organization = (TextView) root.findViewById(R.id.tv_organization);
        tv_news = (TextView) root.findViewById(R.id.tv_news);
        tv_aq = (TextView) root.findViewById(R.id.tv_aq);


        // Exactly one entry is highlighted for codes 0 to 4; any other code falls to default and
        // changes no selection.
        switch (searrchtype) {
            case 0:
                tv_lesson.setSelected(true);
                tv_good_lesson.setSelected(false);
                tv_organization.setSelected(false);
                tv_news.setSelected(false);
                tv_aq.setSelected(false);

                break;
            case 1:
                tv_lesson.setSelected(false);
                tv_good_lesson.setSelected(false);
                tv_organization.setSelected(true);
                tv_news.setSelected(false);
                tv_aq.setSelected(false);
                break;
            case 2:
                tv_lesson.setSelected(false);
                tv_good_lesson.setSelected(false);
                tv_organization.setSelected(false);
                tv_news.setSelected(true);
                tv_aq.setSelected(false);
                break;
            case 3:
                tv_lesson.setSelected(false);
                tv_good_lesson.setSelected(false);
                tv_organization.setSelected(false);
                tv_news.setSelected(false);
                tv_aq.setSelected(true);
                break;
            case 4:
                tv_lesson.setSelected(false);
                tv_good_lesson.setSelected(true);
                tv_organization.setSelected(false);
                tv_news.setSelected(false);
                tv_aq.setSelected(false);
                break;
            default:
                break;
        }


        // Each handler sends its code before closing, so the listener runs while the popup is
        // still showing. Clicking does not move the highlight; the caller must call setSelect with
        // the new code if the highlight should follow.
        tv_lesson.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(0);
                }
                closeDialog();
            }
        });

        tv_organization.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(1);
                }
                closeDialog();
            }
        });

        tv_news.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(2);
                }
                closeDialog();
            }
        });

        // Unlike the other entries, this handler reports code 3 but does not call closeDialog, so
        // the popup stays open after the click unless something else closes it.
        tv_aq.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(3);
                }
            }
        });

        tv_good_lesson.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(4);
                }
                closeDialog();
            }
        });


    }

    /**
     * Repeats the constructor's mapping so the highlight can follow a new code; an unknown code
     * leaves the current highlight as it was, e.g. setSelect(7) after setSelect(2) keeps tv_news
     * highlighted.
     */
    public void setSelect(int searrchtype) {
        switch (searrchtype) {
            case 0:
                tv_lesson.setSelected(true);
                tv_good_lesson.setSelected(false);
                tv_organization.setSelected(false);
                tv_news.setSelected(false);
                tv_aq.setSelected(false);

                break;
            case 1:
                tv_lesson.setSelected(false);
                tv_good_lesson.setSelected(false);
                tv_organization.setSelected(true);
                tv_news.setSelected(false);
                tv_aq.setSelected(false);
                break;
            case 2:
                tv_lesson.setSelected(false);
                tv_good_lesson.setSelected(false);
                tv_organization.setSelected(false);
                tv_news.setSelected(true);
                tv_aq.setSelected(false);
                break;
            case 3:
                tv_lesson.setSelected(false);
                tv_good_lesson.setSelected(false);
                tv_organization.setSelected(false);
                tv_news.setSelected(false);
                tv_aq.setSelected(true);
                break;
            case 4:
                tv_lesson.setSelected(false);
                tv_good_lesson.setSelected(true);
                tv_organization.setSelected(false);
                tv_news.setSelected(false);
                tv_aq.setSelected(false);
                break;
            default:
                break;
        }

    }

    /**
     * Guarded by isShowing, so a second call while open does nothing instead of showing again; the
     * popup is anchored to pView through showAsDropDown.
     */
    public void showDialog(View pView) {
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAsDropDown(pView);
        }
    }

    /**
     * Does nothing when the popup is not showing, so click handlers may call it unconditionally.
     */
    public void closeDialog() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }


    /**
     * position is the category code described above, 0 to 4, not an index into a list.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
