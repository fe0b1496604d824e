/*
 * Feeds a grid or list with one text cell per organization type, showing each type's description
 * and marking the cell selected when that entry's select flag is set. Cells are recycled through a
 * holder stored in the view's tag, so only getView reads the list, and it never changes it.
 */
package com.dalbevex.jingtong.search.adapter.Organization;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.search.domain.organization.OrganizationTypeInfo;

import java.util.List;

public class OrganizationTypeGDAdapter extends BaseAdapter {

    private Context context;
    private List<OrganizationTypeInfo> typys;
    private LayoutInflater inflater;

    public OrganizationTypeGDAdapter(Context context, List<OrganizationTypeInfo> typys) {
        this.context = context;
        this.typys = typys;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no cells instead of failing.
        return typys==null? 0 :typys.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TypeHolder th;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_for_search_news_type, null);
            th = new TypeHolder(convertView);
            convertView.setTag(th);
        } else {
            th = (TypeHolder) convertView.getTag();
        }
        th.tv_type.setText(typys.get(position).getTypedescript());
        // Both branches set the selected state because a recycled cell still carries the state of
        // the row it showed before.
        if (typys.get(position).isSelect()) {
            th.tv_type.setSelected(true);
        } else {
            th.tv_type.setSelected(false);
        }
        return convertView;
    }

    class TypeHolder {
        public TextView tv_type;

        public TypeHolder(View v) {
            tv_type = (TextView) v.findViewById(R.id.tv_type);
        }
    }
}
