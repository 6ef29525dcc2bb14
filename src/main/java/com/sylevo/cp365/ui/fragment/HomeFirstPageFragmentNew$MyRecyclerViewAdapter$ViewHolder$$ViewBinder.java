/*
 * Binds the three views of one hot-service cell onto its ViewHolder. It implements
 * ButterKnife.ViewBinder directly, so there is no super binding, and a cell layout lacking any of
 * the three ids fails in findRequiredView.
 */
package com.sylevo.cp365.ui.fragment;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

/**
 * Binds the views of one cell of the home page's hot service list.
 */
public class HomeFirstPageFragmentNew$MyRecyclerViewAdapter$ViewHolder$$ViewBinder<T extends HomeFirstPageFragmentNew.MyRecyclerViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tv_name = finder.castView(finder.findRequiredView(source, R.id.name_tv, "field 'tv_name'"), R.id.name_tv, "field 'tv_name'");
        target.tv_desc = finder.castView(finder.findRequiredView(source, R.id.desc_tv, "field 'tv_desc'"), R.id.desc_tv, "field 'tv_desc'");
        target.ll_homepage = finder.castView(finder.findRequiredView(source, R.id.homepage_ll, "field 'll_homepage'"), R.id.homepage_ll, "field 'll_homepage'");
    }

    @Override
    public void unbind(T target) {
        // Each field set in bind is cleared here, keeping the two lists in step.
        target.tv_name = null;
        target.tv_desc = null;
        target.ll_homepage = null;
    }
}
