package com.solreno.testpaper.ui.testpaper.bean;

public class Paper {
}
