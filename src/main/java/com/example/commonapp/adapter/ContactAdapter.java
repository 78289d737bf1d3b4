/*
 * Binds contacts to rows with avatar and display name, using userComments when it is non-empty and
 * the nickname otherwise. A row shows the tv_index header only when it is the first row whose
 * index starts with its section character. Taps on the choice image go to the adapter's child
 * click listener.
 */
package com.example.commonapp.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.SectionIndexer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonapp.R;
import com.example.commonapp.bean.ContactBean;
import com.example.commonapp.utils.GlideUtil;

public class ContactAdapter extends BaseQuickAdapter<ContactBean, BaseViewHolder> implements SectionIndexer {

    public ContactAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactBean item) {
        int section = getSectionForPosition(helper.getAdapterPosition());

        if (helper.getAdapterPosition() == getPositionForSection(section)) {
            helper.setVisible(R.id.tv_index, true);
            helper.setText(R.id.tv_index, item.index);
        } else {
            helper.setGone(R.id.tv_index, false);
        }

        GlideUtil.loadImage(mContext, item.userAccountAvatar, (ImageView) helper.getView(R.id.img_photo));
        helper.addOnClickListener(R.id.img_choice);

        String name = !TextUtils.isEmpty(item.userComments) ? item.userComments : item.userNickName;
        helper.setText(R.id.tv_name, name);

    }

    @Override
    public int getSectionForPosition(int position) {
        // The section is the char code of index's first character, so index "B" gives 66; an empty
        // index makes charAt throw.
        return getData().get(position).index.charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        // Linear scan that upper-cases each index before comparing and returns the first match, or
        // -1 if none; with indexes A, B, B, rows 1 and 2 both map to 66, this returns 1, and only
        // row 1 shows a header.
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = getData().get(i).index;
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    private String getAlpha(String str) {
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        // 正则表达式，判断首字母是否是英文字母
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }


}
