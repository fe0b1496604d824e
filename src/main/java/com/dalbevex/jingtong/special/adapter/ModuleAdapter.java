/*
 * Shows a list of SpecialModule entries in a RecyclerView, choosing one of six image layouts for
 * each entry from its mbname and filling that layout's RoundedImageView slots from the entry's
 * mklist. getItemViewType maps mbname to a view type, onCreateViewHolder inflates the matching
 * layout into one of six holder classes, and onBindViewHolder places each mklist entry into the
 * slot its mkxh names. setItemView loads each entry's banner into its slot and attaches a click
 * handler that reports the entry and row position to the registered OnImgClickListener. The
 * constructor's list is kept as given and read on every count, type and bind call.
 */
package com.dalbevex.jingtong.special.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.special.domain.SpecialModule;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * Extends the raw RecyclerView.Adapter, so create and bind work with the base ViewHolder type, and
 * onBindViewHolder tells the six holder classes apart with instanceof.
 */
public class ModuleAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * The same list object the caller passed in, not a copy. It may be null, and getItemCount then
     * reports zero; getItemViewType and onBindViewHolder index it without a null check, so they
     * are only safe for positions below that count.
     */
    private List<SpecialModule> modules;

    /**
     * Read when a click happens rather than when a row is bound, so a listener set or replaced
     * after binding still receives clicks; while it is null, clicks do nothing.
     */
    private OnImgClickListener onImgClickListener;
    public void setOnImgClickListener(OnImgClickListener onImgClickListener){
        this.onImgClickListener=onImgClickListener;
    }

    /**
     * Stores both references as given; mContext is used for every layout inflation and for the
     * placeholder View.
     */
    public ModuleAdapter(Context mContext ,List<SpecialModule> modules) {
        this.mContext = mContext ;
        this.modules = modules ;
    }

    @Override
    public int getItemViewType(int position) {
        // Zero is the fallback for a null mbname or any value other than "jt0" to "jt5", and
        // onCreateViewHolder turns it into an empty placeholder row. For example, mbname "jt3"
        // yields 4, which selects item_module_4 and ModuleHolder4.
        int type = 0 ;
        // Each branch tests for null first, so equals is never called on a null mbname.
        if(modules.get(position).getMbname() != null && modules.get(position).getMbname().equals("jt0")){
            type = 1 ;
        }else if(modules.get(position).getMbname() != null && modules.get(position).getMbname().equals("jt1")){
            type = 2 ;
        }else if(modules.get(position).getMbname() != null && modules.get(position).getMbname().equals("jt2")){
            type = 3 ;
        }else if(modules.get(position).getMbname() != null && modules.get(position).getMbname().equals("jt3")){
            type = 4 ;
        }else if(modules.get(position).getMbname() != null && modules.get(position).getMbname().equals("jt4")){
            type = 5 ;
        }else if(modules.get(position).getMbname() != null && modules.get(position).getMbname().equals("jt5")){
            type = 6 ;
        }
        return type;
    }

    @Override
    public int getItemCount() {
        return modules == null ? 0 : modules.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View root ;
        switch (viewType){
            case 1:
                // Inflating against parent with attachToRoot false gives the row the parent's
                // layout params while leaving the attaching to RecyclerView.
                root = LayoutInflater.from(mContext).inflate(R.layout.item_module_1, parent, false);
                holder = new ModuleHolder1(root);
                break ;
            case 2:
                root = LayoutInflater.from(mContext).inflate(R.layout.item_module_2, parent, false);
                holder = new ModuleHolder2(root);
                break ;
            case 3:
                root = LayoutInflater.from(mContext).inflate(R.layout.item_module_3, parent, false);
                holder = new ModuleHolder3(root);
                break ;
            case 4:
                root = LayoutInflater.from(mContext).inflate(R.layout.item_module_4, parent, false);
                holder = new ModuleHolder4(root);
                break ;
            case 5:
                root = LayoutInflater.from(mContext).inflate(R.layout.item_module_5, parent, false);
                holder = new ModuleHolder5(root);
                break ;
            case 6:
                root = LayoutInflater.from(mContext).inflate(R.layout.item_module_6, parent, false);
                holder = new ModuleHolder6(root);
                break ;
            default:
                // The trailing {} makes an anonymous subclass, needed because
                // RecyclerView.ViewHolder is abstract. Unknown modules get a bare empty View, so
                // they take a row but show nothing, and onBindViewHolder matches none of its
                // instanceof checks for this holder.
                holder = new RecyclerView.ViewHolder(new View(mContext)) {};
                break ;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class already reflects this item's mbname, because RecyclerView asks
        // getItemViewType for the same position before picking or creating the holder.
        SpecialModule item = modules.get(position);
        if(holder instanceof ModuleHolder1){
            ModuleHolder1 mh1 = (ModuleHolder1) holder;
            // Slots are bound only when mklist has at least three entries; with fewer, this row's
            // images and click handlers are not set here. Each entry goes to the slot numbered by
            // its mkxh (0, 1 or 2), not by its place in the list, and entries with any other mkxh
            // are skipped. If two entries share an mkxh, the later one is loaded last, and its
            // image and click handler replace the earlier one's.
            if(item.getMklist() != null && item.getMklist().size() >= 3){
                for (int j = 0; j < item.getMklist().size(); j++) {
                    switch (item.getMklist().get(j).getMkxh()){
                        case 0:
                            setItemView(mh1.scheme1Img1, item.getMklist().get(j),position);
                            break;
                        case 1:
                            setItemView(mh1.scheme1Img2, item.getMklist().get(j),position);
                            break;
                        case 2:
                            setItemView(mh1.scheme1Img3, item.getMklist().get(j),position);
                            break;
                    }
                }
            }
        }else if(holder instanceof ModuleHolder2){
            ModuleHolder2 mh2 = (ModuleHolder2) holder;
            if(item.getMklist() != null && item.getMklist().size() >= 3){
                for (int j = 0; j < item.getMklist().size(); j++) {
                    switch (item.getMklist().get(j).getMkxh()){
                        case 0:
                            setItemView(mh2.scheme2Img1, item.getMklist().get(j),position);
                            break;
                        case 1:
                            setItemView(mh2.scheme2Img2, item.getMklist().get(j),position);
                            break;
                        case 2:
                            setItemView(mh2.scheme2Img3, item.getMklist().get(j),position);
                            break;
                    }
                }
            }
        }else if(holder instanceof ModuleHolder3){
            ModuleHolder3 mh3 = (ModuleHolder3) holder;
            if(item.getMklist() != null && item.getMklist().size() >= 3){
                for (int j = 0; j < item.getMklist().size(); j++) {
                    switch (item.getMklist().get(j).getMkxh()){
                        case 0:
                            setItemView(mh3.scheme3Img1, item.getMklist().get(j),position);
                            break;
                        case 1:
                            setItemView(mh3.scheme3Img2, item.getMklist().get(j),position);
                            break;
                        case 2:
                            setItemView(mh3.scheme3Img3, item.getMklist().get(j),position);
                            break;
                    }
                }
            }
        }else if(holder instanceof ModuleHolder4){
            ModuleHolder4 mh4 = (ModuleHolder4) holder;
            if(item.getMklist() != null && item.getMklist().size() >= 3){
                for (int j = 0; j < item.getMklist().size(); j++) {
                    switch (item.getMklist().get(j).getMkxh()){
                        case 0:
                            setItemView(mh4.scheme4Img1, item.getMklist().get(j),position);
                            break;
                        case 1:
                            setItemView(mh4.scheme4Img2, item.getMklist().get(j),position);
                            break;
                        case 2:
                            setItemView(mh4.scheme4Img3, item.getMklist().get(j),position);
                            break;
                    }
                }
            }
        }else if(holder instanceof ModuleHolder5){
            ModuleHolder5 mh5 = (ModuleHolder5) holder;
            // The four-slot layout needs at least four entries and also accepts mkxh 3, which goes
            // to scheme5Img4; the other rules match the three-slot branches.
            if(item.getMklist() != null && item.getMklist().size() >= 4){
                for (int j = 0; j < item.getMklist().size(); j++) {
                    switch (item.getMklist().get(j).getMkxh()){
                        case 0:
                            setItemView(mh5.scheme5Img1, item.getMklist().get(j),position);
                            break;
                        case 1:
                            setItemView(mh5.scheme5Img2, item.getMklist().get(j),position);
                            break;
                        case 2:
                            setItemView(mh5.scheme5Img3, item.getMklist().get(j),position);
                            break;
                        case 3:
                            setItemView(mh5.scheme5Img4, item.getMklist().get(j),position);
                            break;
                    }
                }
            }
        }else if(holder instanceof ModuleHolder6){
            ModuleHolder6 mh6 = (ModuleHolder6) holder;
            // The single-slot layout needs only one entry and takes the first one in the list,
            // whatever its mkxh.
            if(item.getMklist() != null && item.getMklist().size() > 0){
                setItemView(mh6.scheme6Img1, item.getMklist().get(0),position);
            }
        }
    }

    /**
     * Each holder looks up its slots once when it is created, so binding makes no findViewById
     * calls. Each cast throws ClassCastException if the view under that id in the layout is not a
     * RoundedImageView.
     */
    class ModuleHolder1 extends RecyclerView.ViewHolder{

        public RoundedImageView scheme1Img1;
        public RoundedImageView scheme1Img2;
        public RoundedImageView scheme1Img3;

        ModuleHolder1(View view) {
            super(view);
            scheme1Img1 = (RoundedImageView) view.findViewById(R.id.scheme1_img_1);
            scheme1Img2 = (RoundedImageView) view.findViewById(R.id.scheme1_img_2);
            scheme1Img3 = (RoundedImageView) view.findViewById(R.id.scheme1_img_3);
        }
    }

    class ModuleHolder2 extends RecyclerView.ViewHolder{

        public RoundedImageView scheme2Img1;
        public RoundedImageView scheme2Img2;
        public RoundedImageView scheme2Img3;

        ModuleHolder2(View view) {
            super(view);
            scheme2Img1 = (RoundedImageView) view.findViewById(R.id.scheme2_img_1);
            scheme2Img2 = (RoundedImageView) view.findViewById(R.id.scheme2_img_2);
            scheme2Img3 = (RoundedImageView) view.findViewById(R.id.scheme2_img_3);
        }
    }

    class ModuleHolder3 extends RecyclerView.ViewHolder{

        public RoundedImageView scheme3Img1;
        public RoundedImageView scheme3Img2;
        public RoundedImageView scheme3Img3;

        ModuleHolder3(View view) {
            super(view);
            scheme3Img1 = (RoundedImageView) view.findViewById(R.id.scheme3_img_1);
            scheme3Img2 = (RoundedImageView) view.findViewById(R.id.scheme3_img_2);
            scheme3Img3 = (RoundedImageView) view.findViewById(R.id.scheme3_img_3);
        }
    }

    class ModuleHolder4 extends RecyclerView.ViewHolder{

        public RoundedImageView scheme4Img1;
        public RoundedImageView scheme4Img2;
        public RoundedImageView scheme4Img3;

        ModuleHolder4(View view) {
            super(view);
            scheme4Img1 = (RoundedImageView) view.findViewById(R.id.scheme4_img_1);
            scheme4Img2 = (RoundedImageView) view.findViewById(R.id.scheme4_img_2);
            scheme4Img3 = (RoundedImageView) view.findViewById(R.id.scheme4_img_3);
        }
    }

    /**
     * The only holder with four slots, paired with item_module_5 and the size >= 4 check in
     * onBindViewHolder.
     */
    class ModuleHolder5 extends RecyclerView.ViewHolder{

        public RoundedImageView scheme5Img1;
        public RoundedImageView scheme5Img2;
        public RoundedImageView scheme5Img3;
        public RoundedImageView scheme5Img4;

        ModuleHolder5(View view) {
            super(view);
            scheme5Img1 = (RoundedImageView) view.findViewById(R.id.scheme5_img_1);
            scheme5Img2 = (RoundedImageView) view.findViewById(R.id.scheme5_img_2);
            scheme5Img3 = (RoundedImageView) view.findViewById(R.id.scheme5_img_3);
            scheme5Img4 = (RoundedImageView) view.findViewById(R.id.scheme5_img_4);
        }
    }

    /**
     * Single-slot holder for item_module_6, filled from mklist entry 0 only.
     */
    class ModuleHolder6 extends RecyclerView.ViewHolder{

        public RoundedImageView scheme6Img1;

        ModuleHolder6(View view) {
            super(view);
            scheme6Img1 = (RoundedImageView) view.findViewById(R.id.scheme6_img_1);
        }
    }

    /**
     * Runs on every bind, so a recycled view's click listener is replaced with one that captures
     * this bean and position. A click therefore never reports an entry that was bound earlier to
     * the same view. The position is the adapter position at the time of binding.
     */
    private void setItemView(RoundedImageView img,final SpecialModule.MklistBean bean,final int position){
        // The banner string goes to ImageUtil.onLoadPic together with the target view; this
        // adapter does not check it for null or empty.
        ImageUtil.onLoadPic(bean.getBanner(),img);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onImgClickListener != null){
                    onImgClickListener.onImgClickListener(bean,position);
                }
            }
        });
    }

    /**
     * Callback for taps on any image slot. It receives the tapped mklist entry and the position of
     * the module row that holds it.
     */
    public interface OnImgClickListener{
        public void onImgClickListener(SpecialModule.MklistBean bean,int position);
    }
}
