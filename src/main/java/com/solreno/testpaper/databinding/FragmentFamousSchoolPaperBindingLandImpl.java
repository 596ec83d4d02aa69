/*
 * Builds the binding for the layout-land variant of fragment_famous_school_paper. It fills the
 * same twenty fields of FragmentFamousSchoolPaperBinding as the portrait class, using the same
 * id-to-slot table and casts. Code that uses the base fields therefore works unchanged after an
 * orientation switch, provided the landscape layout keeps every id and view type. Construction
 * maps the tree once into 21 slots, tags the root with this binding and invalidates. The only
 * later state change is the dirty flag, which executeBindings clears without touching any view.
 */
package com.solreno.testpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solreno.testpaper.R;

/**
 * Binding for layout-land/fragment_famous_school_paper. The layout declares no variables.
 */
public class FragmentFamousSchoolPaperBindingLandImpl extends FragmentFamousSchoolPaperBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Same numbering as the portrait table: mv_marquee is 1. Each id here must also exist in the
    // landscape layout under the same view type.
    sViewsWithIds.put(R.id.mv_marquee, 1);
    sViewsWithIds.put(R.id.tv_title1, 2);
    sViewsWithIds.put(R.id.tv_custom_tips1, 3);
    sViewsWithIds.put(R.id.tv_teacher_tips1, 4);
    sViewsWithIds.put(R.id.iv_teacher_avatar1, 5);
    sViewsWithIds.put(R.id.fl_hundred_famous, 6);
    sViewsWithIds.put(R.id.iv_hundred_famous_ring, 7);
    sViewsWithIds.put(R.id.fl_province_famous, 8);
    sViewsWithIds.put(R.id.iv_province_famous_ring, 9);
    sViewsWithIds.put(R.id.fl_city_famous, 10);
    sViewsWithIds.put(R.id.iv_city_famous_ring, 11);
    sViewsWithIds.put(R.id.fl_other_famous, 12);
    sViewsWithIds.put(R.id.iv_other_famous_ring, 13);
    sViewsWithIds.put(R.id.cl_famous, 14);
    sViewsWithIds.put(R.id.tv_area, 15);
    sViewsWithIds.put(R.id.tv_paper_num, 16);
    sViewsWithIds.put(R.id.cl_other, 17);
    sViewsWithIds.put(R.id.tv_area1, 18);
    sViewsWithIds.put(R.id.tv_paper_num1, 19);
    // vp_paper ends the table at 20, so the landscape layout yields 20 views with ids plus its
    // root.
    sViewsWithIds.put(R.id.vp_paper, 20);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentFamousSchoolPaperBindingLandImpl(@Nullable
      androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 21 slots: index 0 is the landscape root, and 1 to 20 are the ids listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  private FragmentFamousSchoolPaperBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Same casts as the portrait class. For example, clOther reads bindings[17], where cl_other
    // was mapped, and tvTitle1 reads bindings[2]. Diverging from the portrait mapping would make
    // the base fields point at different views per orientation.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
        , (android.widget.FrameLayout) bindings[10]
        , (android.widget.FrameLayout) bindings[6]
        , (android.widget.FrameLayout) bindings[12]
        , (android.widget.FrameLayout) bindings[8]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[5]
        , (com.solreno.testpaper.ui.testpaper.view.TwoRowMarqueeView) bindings[1]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (androidx.viewpager.widget.ViewPager) bindings[20]
        );
    // The landscape root must also be a LinearLayout, or this cast throws.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Lets DataBindingUtil.getBinding(root) return this landscape binding.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any earlier value, including the all-ones initial one, is replaced by the single bit 0x1.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Checked under the same lock used by invalidateAll and executeBindings, so it sees their
      // latest write.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Returns true for any variable id and keeps no value.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable is registered, so this always returns false.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is all a rebind does here. hasPendingBindings then returns false until
      // the next invalidateAll.
      mDirtyFlags = 0;
    }
  }
}
