package com.solreno.testpaper.ui.folder.bean;

public class SearchCondition {
}
