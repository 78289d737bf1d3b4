/*
 * Hosts a DuTieFragment for the list chosen by the "type" extra and titles the screen to match.
 */
package com.example.commonapp.activity;

import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.fragment.DuTieFragment;

public class DuTieActivity extends BaseActivity {


    private int type = 2;

    @Override
    public int getLayoutID() {
        return R.layout.activity_du_tie;
    }

    @Override
    public void initDate() {
        // Defaults to 2 when the extra is absent. Values 0, 1 and 2 each set a title; any other
        // value leaves the title unchanged but is still passed to the fragment.
        type = getIntent().getIntExtra("type", 2);
        if (type == 1) {
            setTitle("我创建的");
        } else if (type == 0) {
            setTitle("我参与的");
        }else if (type == 2) {
            setTitle("我的度贴");
        }
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, DuTieFragment.newInstance(type)).commit();
    }
}
