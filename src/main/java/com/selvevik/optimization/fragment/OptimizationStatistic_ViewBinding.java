/*
 * ButterKnife binding for OptimizationStatistic: the constructor looks up the pie view and
 * click-count TextView by id and assigns them to the fragment's fields, and unbind() clears them.
 * Each binding object can be unbound once.
 */
package com.selvevik.optimization.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvevik.optimization.R;
import com.selvevik.optimization.view.OptimizationPieView;

public class OptimizationStatistic_ViewBinding implements Unbinder {
  private OptimizationStatistic target;

  public OptimizationStatistic_ViewBinding(OptimizationStatistic target, View source) {
    this.target = target;

    // The string names the field in the error ButterKnife raises when the view is absent or of
    // another type.
    target.pvContent = Utils.findRequiredViewAsType(source, R.id.pv_content, "field 'pvContent'", OptimizationPieView.class);
    target.tvClickCount = Utils.findRequiredViewAsType(source, R.id.tv_click_count, "field 'tvClickCount'", TextView.class);
  }

  @Override
  public void unbind() {
    OptimizationStatistic target = this.target;
    // target is cleared on the first call, so a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pvContent = null;
    target.tvClickCount = null;
  }
}
