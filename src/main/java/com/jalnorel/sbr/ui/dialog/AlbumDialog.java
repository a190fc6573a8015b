/*
 * Builds a dialog half the screen tall that lists albums in a RecyclerView and marks the checked
 * one. setAlbums hands the list to the adapter and scrolls to checked entries. Tapping a row
 * unchecks the first checked album, checks the tapped one and redraws. After 300 ms it reports the
 * choice through OnListener and dismisses. AlbumInfo.checked is the single source of the mark
 * shown by each row.
 */
package com.jalnorel.sbr.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorel.base.BaseAdapter;
import com.jalnorel.base.BaseDialog;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.base.MyAdapter;
import com.jalnorel.sbr.image.ImageLoader;

import java.util.List;

/**
 *
 *  desc   : 相册选择类
 */
public final class AlbumDialog {

    /**
     * The builder is also the adapter's item-click listener, so row taps land in onItemClick
     * below.
     */
    public static final class Builder extends BaseDialog.Builder<Builder> implements BaseAdapter.OnItemClickListener {

        public final RecyclerView recyclerView;
        public final AlbumAdapter adapter;

        public OnListener listener;

        public Builder(Context context) {
            super(context);

            setContentView(R.layout.album_dialog);
            // Integer half of the screen height in pixels, e.g. 2400px gives a 1200px window.
            setHeight(getResources().getDisplayMetrics().heightPixels / 2); // 设置窗口高度为屏幕高度的一半

            recyclerView = findViewById(R.id.rv_album_list);

            adapter = new AlbumAdapter(context);
            adapter.setOnItemClickListener(this);
            recyclerView.setAdapter(adapter);
        }

        public Builder setAlbums(List<AlbumInfo> data) {
            adapter.setData(data);
            // Scrolls once for each checked entry, so with several checked the last one ends up in
            // view; with none the list stays at the top. data must be non-null.
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isChecked()) {
                    recyclerView.scrollToPosition(i);
                }
            }
            return this;
        }

        public Builder setOnListener(OnListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            // With no data yet there is nothing to toggle, so the click is ignored.
            List<AlbumInfo> albumList = adapter.getData();
            if (albumList == null) {
                return;
            }
            // Stops at the first checked entry. This keeps the list single-selection as long as at
            // most one was checked to begin with.
            for (AlbumInfo info : albumList) {
                if (info.isChecked()) {
                    info.setChecked(false);
                    break;
                }
            }
            // The tapped row is marked after the old mark is cleared, so tapping the
            // already-checked row leaves it checked.
            adapter.getItem(position).setChecked(true);
            // The whole list is refreshed because both the old and the new row change.
            adapter.notifyDataSetChanged();
            // The 300 ms delay gives the redraw a chance to show the new check before the dialog
            // closes. The listener is optional, but dismiss always runs.
            postDelayed(() -> {
                if (listener != null) {
                    listener.onItemChoose(getDialog(), position, adapter.getItem(position));
                }
                dismiss();
            }, 300);
        }
    }

    /**
     * Private constructor: only the Builder creates it, and it feeds the adapter through setData.
     */
    public static final class AlbumAdapter extends MyAdapter<AlbumInfo> {

        private AlbumAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public AlbumAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AlbumAdapter.ViewHolder();
        }

        public final class ViewHolder extends BaseAdapter.ViewHolder {

            public final ImageView icon = findViewById(R.id.iv_album_icon);
            public final TextView nameText = findViewById(R.id.tv_album_name);
            public final TextView remarkText = findViewById(R.id.tv_album_remark);
            public final CheckBox checkBox = findViewById(R.id.rb_album_check);

            private ViewHolder() {
                super(R.layout.album_item);
            }

            @Override
            public void bind(int position) {
                // The checkbox is both set and shown only for the checked album. INVISIBLE keeps
                // its space, so row text stays aligned.
                AlbumInfo item  = AlbumAdapter.this.getItem(position);
                ImageLoader.load(icon, item.getImageUrl());
                nameText.setText(item.getTitle());
                remarkText.setText(item.getRemark());
                checkBox.setChecked(item.isChecked());
                checkBox.setVisibility(item.isChecked() ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    /**
     * Callback for a chosen album; it receives the dialog, the tapped position and that AlbumInfo
     * after its checked flag was set.
     */
    public interface OnListener {

        /**
         * 选择了某个相册
         *
         * @param dialog        对话框
         * @param position      The position of choose album
         * @param albumInfo      相册Bean对象
         */
        void onItemChoose(BaseDialog dialog, int position, AlbumInfo albumInfo);
    }

    /**
     *  Summary: 相册信息
     */
    public static class AlbumInfo {

        /** 相册图标路径 */
        public String imageUrl;
        /** 相册名称 */
        public String title;
        /** 相册备注 */
        public String remark;
        /** 是否被选中 */
        public boolean checked;

        /**
         * All fields are stored as given; checked decides the initial mark and the starting scroll
         * in setAlbums.
         */
        public AlbumInfo(String imageUrl, String title, String remark, boolean checked) {
            this.imageUrl = imageUrl;
            this.title = title;
            this.remark = remark;
            this.checked = checked;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public String getRemark() {
            return remark;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getImageUrl() {
            return imageUrl;
        }

    }

}
