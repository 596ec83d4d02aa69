package com.solreno.testpaper.base.mvp;

/**
 * Contract 约束view
 */
public interface IBaseView<T> {

}
