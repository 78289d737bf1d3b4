/*
 * Shows the fragment_shop layout and loads no data: initDate is empty, and newInstance stores an
 * empty argument bundle.
 */
package com.example.commonapp.fragment;

import android.os.Bundle;

import com.example.commonapp.BaseFragment;
import com.example.commonapp.R;

public class ShopFragment extends BaseFragment {

  public static ShopFragment newInstance(String param1, String param2) {
    ShopFragment fragment = new ShopFragment();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public int getLayoutID() {
    return R.layout.fragment_shop;
  }

  @Override
  public void initDate() {
  }
}
