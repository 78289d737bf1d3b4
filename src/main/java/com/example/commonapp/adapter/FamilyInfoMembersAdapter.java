/*
 * Binds the member grid on the family info screen. Three item types share one layout: 1 is a plain
 * member tile, 2 is the "add" tile, and 3 is a selectable member tile. The type of each
 * MembersBean picks the branch in convert, and only type 3 uses isSelf and isSelect to drive the
 * choice marker.
 */
package com.example.commonapp.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonapp.R;
import com.example.commonapp.bean.MembersBean;
import com.example.commonapp.utils.GlideUtil;

import java.util.List;

public class FamilyInfoMembersAdapter extends BaseMultiItemQuickAdapter<MembersBean, BaseViewHolder> {

    public FamilyInfoMembersAdapter(List<MembersBean> data) {
        super(data);
        addItemType(1, R.layout.item_familyinfo_members);
        addItemType(2, R.layout.item_familyinfo_members);
        addItemType(3, R.layout.item_familyinfo_members);
    }

    @Override
    protected void convert(BaseViewHolder helper, MembersBean item) {

        if (helper.getItemViewType() == 1) {
            GlideUtil.loadImage(mContext, item.userAccountAvatar, (ImageView) helper.getView(R.id.img_photo));
            // The current user is labelled "我的". Any other member shows their remark when one is
            // set, and their nickname otherwise.
            String nick = "我的";
            if (!item.isSelf) {
                nick = TextUtils.isEmpty(item.userComments) ? item.userNickName : item.userComments;
            }
            helper.setText(R.id.tv_name, nick);
            helper.setGone(R.id.img_choice, false);
        } else if (helper.getItemViewType() == 2) {
            // The add tile uses a fixed icon and string resource and ignores the bean's fields.
            helper.setImageResource(R.id.img_photo, R.drawable.icon_add);
            helper.setText(R.id.tv_name, R.string.add);
            helper.setGone(R.id.img_choice, false);
        } else if (helper.getItemViewType() == 3) {
            GlideUtil.loadImage(mContext, item.userAccountAvatar, (ImageView) helper.getView(R.id.img_photo));
            String nick = "我的";
            if (!item.isSelf) {
                nick = TextUtils.isEmpty(item.userComments) ? item.userNickName : item.userComments;
            }
            helper.setText(R.id.tv_name, nick);
            // In selection mode the user cannot pick themselves, so the marker is hidden, but not
            // removed, for the self tile.
            if (item.isSelf) {
                helper.setVisible(R.id.img_choice, false);
            } else {
                helper.setVisible(R.id.img_choice, true);
            }
            // The marker image is set on every bind, whether or not the marker is visible, so
            // recycled tiles reflect the current isSelect.
            if (item.isSelect) {
                helper.setImageResource(R.id.img_choice, R.drawable.icon_circle_select2);
            } else {
                helper.setImageResource(R.id.img_choice, R.drawable.icon_circle_unselect);
            }
        }

    }
}
