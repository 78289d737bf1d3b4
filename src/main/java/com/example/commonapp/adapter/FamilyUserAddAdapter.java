/*
 * Binds a contact picker list grouped by the first character of each contact's index string.
 * SectionIndexer is used to decide which row carries the group letter. Contacts already in the
 * family are shown as dimmed selected entries, and the rest reflect their isSelect flag.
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

public class FamilyUserAddAdapter extends BaseQuickAdapter<ContactBean, BaseViewHolder> implements SectionIndexer {

    public FamilyUserAddAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactBean item) {
        // The header letter shows only on the first row of its group. The section of this row is
        // its index's first char, and that is compared with the first position whose upper-cased
        // first char matches. For indices "A","A","B", rows 0 and 2 show headers and row 1 hides
        // it.
        int section = getSectionForPosition(helper.getAdapterPosition());
        if (helper.getAdapterPosition() == getPositionForSection(section)) {
            helper.setVisible(R.id.tv_index, true);
            helper.setText(R.id.tv_index, item.index);
        } else {
            // GONE rather than INVISIBLE, so rows inside a group leave no blank header space.
            helper.setGone(R.id.tv_index, false);
        }
        //若被设置了备注，则展示备注
        String name = TextUtils.isEmpty(item.userComments) ? item.userNickName : item.userComments;
        helper.setText(R.id.tv_name, name);
        //已加入的成员显示为半透明的选中状态
        if (item.hasJoined) {
            helper.setImageResource(R.id.img_choice, R.drawable.icon_circle_select);
            helper.setAlpha(R.id.img_choice, 0.5f);
        } else {
            helper.setImageResource(R.id.img_choice, item.isSelect ? R.drawable.icon_circle_select : R.drawable.icon_circle_unselect);
            // Alpha is reset to 1 here because a recycled holder may still be at 0.5 from a joined
            // contact.
            helper.setAlpha(R.id.img_choice, 1f);
        }
        GlideUtil.loadImage(mContext, item.userAccountAvatar, (ImageView) helper.getView(R.id.img_photo));
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Every contact's index must be non-empty, because its first character is read directly as
        // the section value.
        return getData().get(position).index.charAt(0);
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // The list is scanned linearly from the top, so the first match wins. The method returns
        // -1 when no contact's index starts with that character.
        for (int i = 0; i < getItemCount(); i++) {
            if (getData().get(i).index.toUpperCase().charAt(0) == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    private String getAlpha(String str) {
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }
}
