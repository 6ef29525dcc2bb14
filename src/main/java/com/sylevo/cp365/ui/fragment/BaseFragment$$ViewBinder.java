package com.sylevo.cp365.ui.fragment;

import butterknife.ButterKnife;

/**
 * BaseFragment binds no views of its own; the subclasses' binders call this first.
 */
public class BaseFragment$$ViewBinder<T extends BaseFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
    }

    @Override
    public void unbind(T target) {
    }
}
