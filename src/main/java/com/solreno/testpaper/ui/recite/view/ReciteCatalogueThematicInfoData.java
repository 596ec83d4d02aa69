package com.solreno.testpaper.ui.recite.view;

public class ReciteCatalogueThematicInfoData {
}
