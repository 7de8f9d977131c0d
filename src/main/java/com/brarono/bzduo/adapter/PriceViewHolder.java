/*
 * A bare holder of four view references with no logic of its own; code that fills a row reads
 * these public fields, which stay null until the binding constructor has run.
 */
package com.brarono.bzduo.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarono.bzduo.R;

import butterknife.BindView;

/**
 * These fields are set by PriceViewHolder_ViewBinding and cleared by its unbind.
 */
public class PriceViewHolder {
  @BindView(R.id.tv_priceName)
  public TextView tv_priceName;

  @BindView(R.id.tv_price)
  public TextView tv_price;

  @BindView(R.id.rl_content)
  public RelativeLayout rl_content;

  @BindView(R.id.tv_original)
  public TextView tv_original;
}
