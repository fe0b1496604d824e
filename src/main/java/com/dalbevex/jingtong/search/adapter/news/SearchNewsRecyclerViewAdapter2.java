/*
 * Binds search-result news items into a RecyclerView using four row layouts: a video row, and
 * one-, two- and three-picture rows chosen by how many attachments an item has. getItemViewType
 * decides the layout, onCreateViewHolder inflates the matching holder, and onBindViewHolder fills
 * in text and loads images. For video rows it also sets up the player and its start button. Plays
 * are reported through OnPlayListener and video row taps through OnItemClickRecyclerViewListener,
 * and the last bound or started player is stored on the application instance. add replaces the
 * whole list rather than appending to it.
 */
package com.dalbevex.jingtong.search.adapter.news;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.adapter.RecyclerViewNetworkTaskAdapter;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.layout.KViewHoder;
import com.dalbevex.jingtong.base.listener.OnItemClickRecyclerViewListener;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.news.domain.Fj;
import com.dalbevex.jingtong.search.domain.SearchNewsInfo;

import java.util.List;

public class SearchNewsRecyclerViewAdapter2 extends
		RecyclerViewNetworkTaskAdapter<SearchNewsInfo> {
	/**
	 * When true, binding a video row presses its start button at once.
	 */
	private boolean autoPlay = false;
	/**
	 * Holds the list that was passed in rather than a copy, so clear() empties the caller's list
	 * too.
	 */
	private List<SearchNewsInfo> list;
	private LayoutInflater inflater;
	private OnItemClickRecyclerViewListener onItemClickRecyclerViewListener;
	private OnPlayListener onPlayListener;
	private Context mContext;

	public SearchNewsRecyclerViewAdapter2(Context context,
			List<SearchNewsInfo> d) {
		this.mContext = context;
		list = d;
		this.inflater = LayoutInflater.from(context);
	}
	
	public void setOnPlayListener(OnPlayListener onPlayListener) {
		this.onPlayListener = onPlayListener;
	}

	public void setOnItemClickRecyclerViewListener(
			OnItemClickRecyclerViewListener onItemClickRecyclerViewListener) {
		this.onItemClickRecyclerViewListener = onItemClickRecyclerViewListener;
	}

	public boolean isAutoPlay() {
		return autoPlay;
	}

	public SearchNewsRecyclerViewAdapter2 setAutoPlay(boolean autoPlay) {
		this.autoPlay = autoPlay;
		return this;
	}

	@Override
	public void clear() {
		// A null or empty list is left as it is, but the view is refreshed in every case.
		if (list != null && !list.isEmpty()) {
			list.clear();
		}
		notifyDataSetChanged();
	}

	@Override
	public void add(List<SearchNewsInfo> addList) {
		// The new list replaces the old one by reference; earlier items are dropped, not kept.
		list = addList;
		notifyDataSetChanged();
	}

	@Override
	public int getItemViewType(int position) {

		SearchNewsInfo item = list.get(position);
		// type 9 is a video item (0); otherwise the view type is the number of pictures
		int tag;
		if (item.getType() == null
				|| item.getType() != 9) {
			List<Fj> fjList = item.getFj();
			if (fjList != null && fjList.size() > 0) {
				// For example, an item of type 2 with four attachments gets view type 4.
				tag = fjList.size();
			} else {
				// An item with no attachments still gets view type 1, the one-picture layout,
				// which shows its banner.
				tag = 1;
			}
		} else {
			tag = 0;
		}

		return tag;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		MyHolder holder = null;
		// View type 0 maps to video, 1 to one picture and 2 to two pictures, and any count of 3 or
		// more uses the three-picture layout; for example, view type 5 shows only the first three
		// attachments.
		if (viewType <= 1) {
			if (viewType == 1) {
				View itemView = inflater.inflate(
						R.layout.item_for_news_one_pic, parent, false);
				holder = new OnePicHolder(itemView);
			} else {
				View itemView = inflater.inflate(R.layout.item_for_news_vedio,
						parent, false);
				holder = new VideoHolder(itemView);
				// Video holders turn this flag off; their taps are handled instead by the
				// listeners on rl_top and ll_bottom that onBindViewHolder sets.
				holder.__enableOnClick__=false;

			}
		}else if (viewType == 2) {
			View itemView = inflater.inflate(
					R.layout.item_for_news_two_pic, parent, false);
			holder = new TwoPicHolder(itemView);
		} else if (viewType >= 3) {
			View itemView = inflater.inflate(
					R.layout.item_for_news_three_pic, parent, false);
			holder = new ThreePicHolder(itemView);
			
		}
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

		final SearchNewsInfo item = list.get(position);
		MyHolder mh = (MyHolder) holder;
		// The item's id, title and type are copied onto the holder for code that only receives the
		// holder, such as the item click listener.
		mh.i_fid = item.getFid();
		mh.i_title = item.getTitle();
		mh.i_type = item.getType();
		mh.i_fid = item.getFid();
		mh.i_title = item.getTitle();
		mh.i_type = item.getType();
		
		if (holder instanceof OnePicHolder) {

			OnePicHolder oph = (OnePicHolder) holder;
			// Each text is set only when its value is present, so a recycled row keeps its
			// previous text for any field that is missing.
			if (!StringUtil.nil(item.getTitle())) {
				oph.tv_title.setText(item.getTitle());
			}
			if (!StringUtil.nil(item.getNrjj())) {
				oph.tv_content.setText(item.getNrjj());
			}
			if (item.getDzcs() != null) {
				oph.tv_good.setText(item.getDzcs() + "");
			}
			if (item.getCkcs() != null) {
				oph.tv_see.setText(item.getCkcs() + "");
			}
			if (item.getCreatetime() != null) {
				oph.tv_date.setText(StringUtil.toFriendyTime2(item.getCreatetime().getTime()));
			}

			ImageUtil.onLoadPicAndSave(item.getBanner(), oph.img_banner,
					R.mipmap.icon_place_holder);
		} else if (holder instanceof TwoPicHolder) {
			List<Fj> fjList = item.getFj();
			TwoPicHolder tph = (TwoPicHolder) holder;

			if (!StringUtil.nil( item.getTitle())) {
				tph.tv_title.setText(item.getTitle());
			}
			if (item.getDzcs() != null) {
				tph.tv_good.setText(item.getDzcs() + "");
			}
			if (item.getCkcs() != null) {
				tph.tv_see.setText(item.getCkcs() + "");
			}
			if (item.getCreatetime() != null) {
				tph.tv_date.setText(StringUtil.toFriendyTime2(item.getCreatetime().getTime()));
			}

			// View type 2 means exactly two attachments, so indexes 0 and 1 exist here; each entry
			// and its URL are still checked for null before loading.
			if (!StringUtil.isEmptyList(fjList)) {
				if (fjList.get(0) != null
						&& fjList.get(0).getUrl() != null) {
					ImageUtil.onLoadPicAndSave(
							fjList.get(0).getUrl(),
							tph.img_banner_1,
							R.mipmap.icon_place_holder);
				}
				if (fjList.get(1) != null
						&& fjList.get(1).getUrl() != null) {
					ImageUtil.onLoadPicAndSave(
							fjList.get(1).getUrl(),
							tph.img_banner_2,
							R.mipmap.icon_place_holder);
				}
			}
		}  else if (holder instanceof ThreePicHolder) {
			List<Fj> fjList = item.getFj();
			ThreePicHolder th = (ThreePicHolder) holder;

			if (!StringUtil.nil(item.getTitle())) {
				th.tv_title.setText(item.getTitle());
			}
			if (item.getDzcs() != null) {
				th.tv_good.setText(item.getDzcs() + "");
			}
			if (item.getCkcs() != null) {
				th.tv_see.setText(item.getCkcs() + "");
			}
			if (item.getCreatetime() != null) {
				th.tv_date.setText(StringUtil.toFriendyTime2(item.getCreatetime().getTime()));
			}

			// View type 3 or more means at least three attachments; only the first three are
			// shown.
			if (!StringUtil.isEmptyList(fjList)) {
				if (fjList.get(0) != null
						&& fjList.get(0).getUrl() != null) {
					ImageUtil.onLoadPicAndSave(
							fjList.get(0).getUrl(),
							th.img_banner_1,
							R.mipmap.icon_place_holder);
				}
				if (fjList.get(1) != null
						&& fjList.get(1).getUrl() != null) {
					ImageUtil.onLoadPicAndSave(
							fjList.get(1).getUrl(),
							th.img_banner_2,
							R.mipmap.icon_place_holder);
				}
				if (fjList.get(2) != null
						&& fjList.get(2).getUrl() != null) {
					ImageUtil.onLoadPicAndSave(
							fjList.get(2).getUrl(),
							th.img_banner_3,
							R.mipmap.icon_place_holder);
				}
			}

		}  else if (holder instanceof VideoHolder) {
			final VideoHolder vh = (VideoHolder) holder;
			String videoUrl;
			List<Fj> fjList = item.getFj();
			// The video URL comes from the first attachment when it has one, or else from the item
			// itself; the first attachment also supplies the duration text in tv_time.
			if (fjList != null && fjList.size() > 0) {
				Fj fj = fjList.get(0);
				if (!StringUtil.nil(fj.getVideotime())) {
					vh.tv_time.setText(fj.getVideotime());
				}
				if (!StringUtil.nil(fj.getUrl())) {
					videoUrl = fj.getUrl();
				} else {
					videoUrl = item.getUrl();
				}
			} else {
				videoUrl = item.getUrl();
			}
			if (item.getCkcs() != null) {
				vh.tv_see.setText(item.getCkcs() + "");
			}
			if (item.getDzcs() != null) {
				vh.tv_good.setText(item.getDzcs() + "");
			}
			if (!StringUtil.nil(item.getTitle())) {
				vh.tv_title.setText(item.getTitle());
			}
			if (item.getCreatetime() != null) {
				vh.tv_date.setText(StringUtil.toFriendyTime2(item.getCreatetime().getTime()));
			}
			
				// The chosen URL is appended to a fixed resource base and played in list mode with
				// an empty title.
				vh.jps_vedio.setUp(
						"http://res.app.example/res/" + videoUrl + "",
						JZVideoPlayerStandard.SCREEN_WINDOW_LIST, "");
			// The banner image doubles as the video thumbnail, and the player is sized 16:9.
			ImageUtil.onLoadPicAndSave(item.getBanner(),vh.jps_vedio.thumbImageView,R.mipmap.icon_place_holder);
			vh.jps_vedio.widthRatio = 16;
			vh.jps_vedio.heightRatio = 9;
			vh.jps_vedio.startButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping while playing releases every video and shows the duration label
					// again. Tapping in the normal or error state starts playback and records this
					// player on the application. Only when an OnPlayListener is set does it also
					// report the item id with its view-count TextView and hide the duration. A tap
					// in any other player state does nothing.
					if (vh.jps_vedio.currentState == JZVideoPlayer.CURRENT_STATE_PLAYING) {
						JZVideoPlayerStandard.releaseAllVideos();
						vh.tv_time.setVisibility(View.VISIBLE);
					} else if (vh.jps_vedio.currentState == JZVideoPlayer.CURRENT_STATE_NORMAL || vh.jps_vedio.currentState == JZVideoPlayer.CURRENT_STATE_ERROR) {
						vh.jps_vedio.startVideo();
						JingTongApplication.instance.videoPlaying = vh.jps_vedio;
						if(onPlayListener!= null) {
							onPlayListener.onPlayListener(item.getFid(),vh.tv_see);
							vh.tv_time.setVisibility(View.GONE);
						}
					}
				}
			});
			// performClick runs the same start-button listener, so auto play also reports to
			// OnPlayListener.
			if (isAutoPlay()) {
				vh.jps_vedio.startButton.performClick();
			}
			// This runs after every video bind, so the application holds the most recently bound
			// player even when that player is not playing.
			JingTongApplication.instance.videoPlaying = vh.jps_vedio;


			// Taps on the top area and bottom bar report the holder and the position captured at
			// bind time; with no listener set they only log.
			vh.rl_top.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onItemClickRecyclerViewListener != null) {

						onItemClickRecyclerViewListener.onItemClick(holder, position);
					} else {
						LogUtil.e("TAG", "----kong-----");
					}
				}
			});
			vh.ll_bottom.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onItemClickRecyclerViewListener != null) {

						onItemClickRecyclerViewListener.onItemClick(holder, position);
					} else {
						LogUtil.e("TAG", "----kong-----");
					}
				}
			});

		}
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty.
		return list == null ? 0 : list.size();
	}

	/**
	 * Receives the id of the item whose video started, together with its view-count TextView.
	 */
	public interface OnPlayListener{

		void onPlayListener(String fid, View view);
	}



	/**
	 * Base holder that carries the bound item's id, title and type alongside the views.
	 */
	public class MyHolder extends KViewHoder {

		public String i_fid;
		public String i_title;
		public Integer i_type;

		public MyHolder(View itemView) {
			super(itemView);
		}

	}

	public class OnePicHolder extends MyHolder {
		public TextView tv_title;
		public TextView tv_content;
		public ImageView img_banner;
		public TextView tv_good;
		public TextView tv_see;
		public TextView tv_date;

		public OnePicHolder(View v) {
			super(v);
			this.tv_title = (TextView) v.findViewById(R.id.tv_title);
			this.tv_content = (TextView) v.findViewById(R.id.tv_content);
			this.img_banner = (ImageView) v.findViewById(R.id.img_banner);
			this.tv_good = (TextView) v.findViewById(R.id.tv_good);
			this.tv_see = (TextView) v.findViewById(R.id.tv_see);
			this.tv_date = (TextView) v.findViewById(R.id.tv_date);
		}
	}

	public class TwoPicHolder extends MyHolder {

		public TextView tv_title;

		public TextView tv_good;
		public TextView tv_see;
		public TextView tv_date;
		public ImageView img_banner_1;
		public ImageView img_banner_2;

		public TwoPicHolder(View v) {
			super(v);
			this.tv_title = (TextView) v.findViewById(R.id.tv_title);
			this.tv_good = (TextView) v.findViewById(R.id.tv_good);
			this.tv_see = (TextView) v.findViewById(R.id.tv_see);
			this.tv_date = (TextView) v.findViewById(R.id.tv_date);
			this.img_banner_1 = (ImageView) v.findViewById(R.id.img_banner_1);
			this.img_banner_2 = (ImageView) v.findViewById(R.id.img_banner_2);
		}
	}

	public class ThreePicHolder extends MyHolder {

		public TextView tv_title;

		public TextView tv_good;
		public TextView tv_see;
		public TextView tv_date;
		public ImageView img_banner_1;
		public ImageView img_banner_2;
		public ImageView img_banner_3;

		public ThreePicHolder(View v) {
			super(v);
			this.tv_title = (TextView) v.findViewById(R.id.tv_title);
			this.tv_good = (TextView) v.findViewById(R.id.tv_good);
			this.tv_see = (TextView) v.findViewById(R.id.tv_see);
			this.tv_date = (TextView) v.findViewById(R.id.tv_date);
			this.img_banner_1 = (ImageView) v.findViewById(R.id.img_banner_1);
			this.img_banner_2 = (ImageView) v.findViewById(R.id.img_banner_2);
			this.img_banner_3 = (ImageView) v.findViewById(R.id.img_banner_3);
		}
	}

	/**
	 * Holds the video player plus the top and bottom areas that take row taps for video rows.
	 */
	public class VideoHolder extends MyHolder {

		public TextView tv_title;
		public JZVideoPlayerStandard jps_vedio;
		public TextView tv_time;
		public TextView tv_good;
		public TextView tv_see;
		public TextView tv_date;
		public RelativeLayout rl_top;
		public LinearLayout ll_bottom;

		public VideoHolder(View v) {
			super(v);
			this.tv_title = (TextView) v.findViewById(R.id.tv_title);
			this.jps_vedio = (JZVideoPlayerStandard) v
					.findViewById(R.id.jps_vedio);
			this.tv_time = (TextView) v.findViewById(R.id.tv_time);
			this.tv_good = (TextView) v.findViewById(R.id.tv_good);
			this.tv_see = (TextView) v.findViewById(R.id.tv_see);
			this.tv_date = (TextView) v.findViewById(R.id.tv_date);
			this.rl_top = (RelativeLayout)v.findViewById(R.id.rl_top);
			this.ll_bottom = (LinearLayout)v.findViewById(R.id.ll_bottom);
		}
	}


}
