package com.solreno.testpaper.ui.recite.bean;

public class ReciteCatalogueSection {
}
