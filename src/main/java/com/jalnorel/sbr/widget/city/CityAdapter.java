/*
 * Adapter for city rows, with the same logic as AreaAdapter: each row shows a CityEntity's name,
 * and the row whose city id equals that of the entry at selectedPosition is disabled and shows the
 * check image. Nothing is selected while selectedPosition is -1.
 */
package com.jalnorel.sbr.widget.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnorel.sbr.R;
import com.jalnorel.sbr.model.entiy.CityEntity;

import java.util.List;

/**
 * 城市选择Adapter
 */
public class CityAdapter extends BaseAdapter {

    public Context context;
    public List<CityEntity> cities;
    /**
     * Must be -1 or an index inside cities; getView calls cities.get with it on every row.
     */
    public int selectedPosition = -1;

    public CityAdapter(Context context, List<CityEntity> cities) {
        this.context = context;
        this.cities = cities;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public CityEntity getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // getItemId returns the city id, so two entries with the same id also share an item id.
        return cities.get(position).getCity_id();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Holder holder;
        // Rows are inflated with attachToRoot false, and their views are cached in a Holder set as
        // the tag for later reuse.
        if(view == null){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pop_jdcitypicker_item,
                    parent, false);
            holder = new Holder();
            holder.name = view.findViewById(R.id.name);
            holder.selectImg = view.findViewById(R.id.selectImg);
            view.setTag(holder);
        }else{
            holder = (Holder) view.getTag();
        }
        CityEntity item = getItem(position);
        holder.name.setText(item.getName());
        // 已选中的条目不可再点击，并显示选中标记
        boolean isNotSelectable = selectedPosition != -1 && cities.get(selectedPosition).getCity_id() == item.getCity_id();
        // Both the enabled state and the image visibility are set on every call, so state from a
        // recycled row never carries over.
        holder.name.setEnabled(!isNotSelectable);
        holder.selectImg.setVisibility(isNotSelectable ? View.VISIBLE : View.GONE);
        return view;
    }

    public class Holder{
        public TextView name;
        public ImageView selectImg;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

}
