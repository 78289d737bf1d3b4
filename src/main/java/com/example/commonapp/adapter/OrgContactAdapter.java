/*
 * Binds ContactBean items into an alphabetical contact list. A letter header appears on the first
 * row of each section, followed by the nickname and an optional remark. The SectionIndexer methods
 * use the first character of each item's index string as the section key. The data must therefore
 * be sorted by index for headers to fall at the start of each group, and every index must be
 * non-empty.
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

public class OrgContactAdapter extends BaseQuickAdapter<ContactBean, BaseViewHolder> implements SectionIndexer {

    public OrgContactAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactBean item) {

        GlideUtil.loadImage(mContext,item.userAccountAvatar, (ImageView)helper.getView(R.id.img_photo));

        // For indices "A", "A", "B": row 2 has section 66 ('B'), the first row with 'B' is row 2,
        // so it gets a header. Row 1 maps to row 0, so its header is removed.
        int section = getSectionForPosition(helper.getAdapterPosition());
        if (helper.getAdapterPosition() == getPositionForSection(section)) {
            helper.setVisible(R.id.tv_index, true);

            helper.setText(R.id.tv_index, item.index);
        } else {
            helper.setGone(R.id.tv_index, false);

        }
        helper.setText(R.id.tv_name,item.userNickName);
        // Rows without a remark remove the line entirely, and rows with one prefix it with a fixed
        // label.
        if(!TextUtils.isEmpty( item.remark)){
            helper.setVisible(R.id.tv_remarks,true);
            helper.setText(R.id.tv_remarks,"备注: "+item.remark);
        }else{
            helper.setGone(R.id.tv_remarks,false);
        }

    }



    /**
     * 根据当前位置获取分类的首字母的char ascii值
     */
    @Override
    public int getSectionForPosition(int position) {
        // Returns the raw char code of the first character, with no case change.
        return getData().get(position).index.charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    @Override
    public int getPositionForSection(int section) {
        // Linear scan from the top on each call. Because convert calls it for every row, binding n
        // rows costs on the order of n² comparisons.
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = getData().get(i).index.toUpperCase();
            char firstChar = sortStr.charAt(0);
            if (firstChar == section) {
                return i;//返回首字母char ascii值first在getData()中的位置
            }
        }
        // Returned when no item's upper-cased first character equals section.
        return -1;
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


    @Override
    public Object[] getSections() {
        return null;
    }

}
