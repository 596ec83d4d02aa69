/*
 * Maps Android layout resource ids and root-view tags to data binding objects for the app's
 * activities, dialogs, fragments and list items. A resource id is first turned by
 * INTERNAL_LAYOUT_ID_LOOKUP into a dense internal number from 1 to 106. getDataBinder switches on
 * that number, handing 51 to 89 and 90 to 106 to two private helpers. Inside each case the root
 * view's tag string picks the default or landscape binding class, and any other tag throws.
 * getLayoutId goes the other way, from tag string to resource id through InnerLayoutIdLookup. All
 * tables are static, filled once at class initialisation and only read afterwards.
 */
package com.solreno.testpaper;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances hold no fields of their own and every method reads only the static tables, so any
 * number of instances behave alike.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal numbers run without gaps from 1 to 106, one per layout, sorted by resource name. Zero
   * is never used because SparseIntArray.get returns 0 for an absent key, and getDataBinder treats
   * any value not above 0 as an unknown layout. A new layout therefore needs a number of at least
   * 1 that no other constant already holds.
   */
  private static final int LAYOUT_ACTIIVTYVIDEOPLAYPAD = 1;

  private static final int LAYOUT_ACTIVITYABOUTS = 2;

  private static final int LAYOUT_ACTIVITYACCOUNT = 3;

  private static final int LAYOUT_ACTIVITYCANCELPRIVATE = 4;

  private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 5;

  /**
   * 6 is the number traced in the worked examples: R.layout.activity_coin reads back as 6, and
   * case 6 then picks between two binding classes by tag.
   */
  private static final int LAYOUT_ACTIVITYCOIN = 6;

  private static final int LAYOUT_ACTIVITYCUSTOMH5 = 7;

  private static final int LAYOUT_ACTIVITYERRORANALYSE = 8;

  private static final int LAYOUT_ACTIVITYERROREXERCISE = 9;

  private static final int LAYOUT_ACTIVITYERRORQUESTION = 10;

  private static final int LAYOUT_ACTIVITYEXCHANGESUCCESS = 11;

  private static final int LAYOUT_ACTIVITYEXCHANGESUCCESSPAD = 12;

  private static final int LAYOUT_ACTIVITYFAMOUSSCHOOLPAPER = 13;

  private static final int LAYOUT_ACTIVITYFAMOUSSCHOOLPAPERPAD = 14;

  private static final int LAYOUT_ACTIVITYFILLUSERINFO = 15;

  private static final int LAYOUT_ACTIVITYFOLDER = 16;

  private static final int LAYOUT_ACTIVITYFOLDERPAD = 17;

  private static final int LAYOUT_ACTIVITYFOLDERPAPERLIST = 18;

  private static final int LAYOUT_ACTIVITYFOLDERPAPERLISTPAD = 19;

  private static final int LAYOUT_ACTIVITYLISTEN = 20;

  private static final int LAYOUT_ACTIVITYLOCALSTUDIOPAPER = 21;

  private static final int LAYOUT_ACTIVITYLOCALSTUDIOPAPERPAD = 22;

  /**
   * activity_main gets 23, so it is resolved directly in getDataBinder's own switch rather than in
   * either helper.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 23;

  private static final int LAYOUT_ACTIVITYPAPERGUIDE = 24;

  private static final int LAYOUT_ACTIVITYPAPERGUIDEPAD = 25;

  private static final int LAYOUT_ACTIVITYPAPERHISTORY = 26;

  private static final int LAYOUT_ACTIVITYPAPERREADINGPRINT = 27;

  private static final int LAYOUT_ACTIVITYPAPERSETMORE = 28;

  private static final int LAYOUT_ACTIVITYPAPERSHOWDETAILPAD = 29;

  private static final int LAYOUT_ACTIVITYPAPERUPDATENOTICE = 30;

  private static final int LAYOUT_ACTIVITYPAPERS = 31;

  private static final int LAYOUT_ACTIVITYPAPERSDETAIL = 32;

  private static final int LAYOUT_ACTIVITYPERMISSIONSPECIFICATION = 33;

  private static final int LAYOUT_ACTIVITYQUESTIONBANK = 34;

  private static final int LAYOUT_ACTIVITYRECITEBOOK = 35;

  private static final int LAYOUT_ACTIVITYRECITECATALOGUEPAD = 36;

  private static final int LAYOUT_ACTIVITYRECITESHOW = 37;

  private static final int LAYOUT_ACTIVITYRECITESHOWPAD = 38;

  private static final int LAYOUT_ACTIVITYRECITETHEMATIC = 39;

  private static final int LAYOUT_ACTIVITYSEARCHPAPER = 40;

  private static final int LAYOUT_ACTIVITYSEARCHPAPERSET = 41;

  private static final int LAYOUT_ACTIVITYSELECTCHARACTER = 42;

  private static final int LAYOUT_ACTIVITYSELECTMATERIAL = 43;

  private static final int LAYOUT_ACTIVITYSETTING = 44;

  private static final int LAYOUT_ACTIVITYSINGLEPURCHASE = 45;

  private static final int LAYOUT_ACTIVITYTEENAGERMODEL = 46;

  private static final int LAYOUT_ACTIVITYTEST = 47;

  private static final int LAYOUT_ACTIVITYTESTPAPERCLIP = 48;

  private static final int LAYOUT_ACTIVITYTESTPAPERSHOW = 49;

  /**
   * 50 is the highest number with a case inside getDataBinder's own switch. Renumbering around it
   * means moving cases between methods, or a layout lands in a method with no case for it and null
   * comes back for a known layout.
   */
  private static final int LAYOUT_ACTIVITYUSERINFO = 50;

  /**
   * 51 is the first number handled by internalGetViewDataBinding0, whose cases run through 89.
   */
  private static final int LAYOUT_ACTIVITYVIDEO = 51;

  private static final int LAYOUT_ACTIVITYVIDEOPAD = 52;

  private static final int LAYOUT_ACTIVITYVIDEOPLAY = 53;

  private static final int LAYOUT_ACTIVITYVIDEOPLAYENG = 54;

  private static final int LAYOUT_ACTIVITYVIDEOPLAYENGPAD = 55;

  private static final int LAYOUT_ACTIVITYVIP = 56;

  private static final int LAYOUT_ACTIVITYVIPEXCHANGE = 57;

  private static final int LAYOUT_ACTIVITYVIPEXCHANGEPAD = 58;

  private static final int LAYOUT_ACTIVITYWEBUPGRADE = 59;

  private static final int LAYOUT_ACTIVITYWELCOME = 60;

  /**
   * Dialog layouts take 61 to 64 only because of where their names sort. The numbering says
   * nothing about the kind of layout, and all four fall inside internalGetViewDataBinding0's
   * range.
   */
  private static final int LAYOUT_DIALOGERRORPOINT = 61;

  private static final int LAYOUT_DIALOGPOINTRANK = 62;

  private static final int LAYOUT_DIALOGVIDEODOWNLOAD = 63;

  private static final int LAYOUT_DIALOGVIDEOEXAM = 64;

  /**
   * Fragment layouts start at 65 and are split across both helpers: 65 to 89 in the first, 90 to
   * 101 in the second.
   */
  private static final int LAYOUT_FRAGMENTACTIVE = 65;

  private static final int LAYOUT_FRAGMENTCOLLECTIONPAPER = 66;

  private static final int LAYOUT_FRAGMENTCUSTOMDEFAULTPAD = 67;

  private static final int LAYOUT_FRAGMENTERROR = 68;

  private static final int LAYOUT_FRAGMENTFAMOUSSCHOOLPAPER = 69;

  private static final int LAYOUT_FRAGMENTFOLDER = 70;

  private static final int LAYOUT_FRAGMENTFOLDERADDANALYSIS = 71;

  private static final int LAYOUT_FRAGMENTFOLDERADDPAPERSET = 72;

  private static final int LAYOUT_FRAGMENTFOLDERERRORQUESTION = 73;

  private static final int LAYOUT_FRAGMENTFOLDERPAD = 74;

  private static final int LAYOUT_FRAGMENTFOLDERPAPERLISTPAD = 75;

  private static final int LAYOUT_FRAGMENTFORGETPASSWORD = 76;

  private static final int LAYOUT_FRAGMENTHOMEPAPERSET = 77;

  private static final int LAYOUT_FRAGMENTLISTEN = 78;

  private static final int LAYOUT_FRAGMENTLOGIN = 79;

  private static final int LAYOUT_FRAGMENTLOGINREGISTER = 80;

  private static final int LAYOUT_FRAGMENTMEDIA = 81;

  private static final int LAYOUT_FRAGMENTMINE = 82;

  private static final int LAYOUT_FRAGMENTPAPER = 83;

  private static final int LAYOUT_FRAGMENTPAPERDETAILPAD = 84;

  private static final int LAYOUT_FRAGMENTPAPERGUIDE = 85;

  private static final int LAYOUT_FRAGMENTPAPERGUIDEPAD = 86;

  private static final int LAYOUT_FRAGMENTPAPERLIST = 87;

  private static final int LAYOUT_FRAGMENTPAPERPAD = 88;

  /**
   * 89 is the exact value getDataBinder compares against. Numbers up to and including it go to
   * internalGetViewDataBinding0, and anything larger goes to internalGetViewDataBinding1.
   */
  private static final int LAYOUT_FRAGMENTPROFILE = 89;

  /**
   * 90 opens internalGetViewDataBinding1's range, which runs to 106.
   */
  private static final int LAYOUT_FRAGMENTQUESTIONBANK = 90;

  private static final int LAYOUT_FRAGMENTQUICKLOGIN = 91;

  private static final int LAYOUT_FRAGMENTREGISTER = 92;

  private static final int LAYOUT_FRAGMENTREWARD = 93;

  private static final int LAYOUT_FRAGMENTTASK = 94;

  private static final int LAYOUT_FRAGMENTTESTPAPER = 95;

  /**
   * fragment_test_paper2 sorts directly after fragment_test_paper because a name that is a prefix
   * of another sorts first, so they get 95 and 96.
   */
  private static final int LAYOUT_FRAGMENTTESTPAPER2 = 96;

  private static final int LAYOUT_FRAGMENTTOPSCHOOL = 97;

  private static final int LAYOUT_FRAGMENTVIDEO = 98;

  private static final int LAYOUT_FRAGMENTVIDEOPAD = 99;

  private static final int LAYOUT_FRAGMENTVIDEOSHOW = 100;

  private static final int LAYOUT_FRAGMENTVIP = 101;

  /**
   * Item layouts 102 and 103 are the only list-row layouts in the table, and both are resolved in
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ITEMHOMEPAPERSET = 102;

  private static final int LAYOUT_ITEMHOMEPAPERSETPAD = 103;

  private static final int LAYOUT_LAYOUTDIALOGAPPREWARD = 104;

  private static final int LAYOUT_LAYOUTDIALOGAPPWALLTIPS = 105;

  /**
   * 106 is the highest number and also the capacity given to INTERNAL_LAYOUT_ID_LOOKUP below. A
   * new layout added after it must be counted there and must get a case in
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_LAYOUTDIALOGTOOTHERAPP = 106;

  /**
   * Keyed by R.layout resource id and valued by the internal numbers above. An id that was never
   * put reads back as 0, which is how unknown layouts are recognised. The capacity of 106 matches
   * the 106 puts in the static block. Adding a layout takes a new constant, a put here, a case in
   * the switch that owns its number, and its tag strings in InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(106);

  static {
    // Runs once when the class is initialised, before any method can read the table. The order of
    // puts carries no meaning, because SparseIntArray keeps its keys sorted itself and looks them
    // up by binary search.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.actiivty_video_play_pad, LAYOUT_ACTIIVTYVIDEOPLAYPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.activity_abouts, LAYOUT_ACTIVITYABOUTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.activity_account, LAYOUT_ACTIVITYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.activity_cancel_private, LAYOUT_ACTIVITYCANCELPRIVATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.activity_change_password, LAYOUT_ACTIVITYCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.activity_coin, LAYOUT_ACTIVITYCOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.activity_custom_h5, LAYOUT_ACTIVITYCUSTOMH5);
    // Each put links one resource id to one number. Putting a second number for the same R.layout
    // field would overwrite the first, and the earlier case would become unreachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.activity_error_analyse, LAYOUT_ACTIVITYERRORANALYSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.activity_error_exercise, LAYOUT_ACTIVITYERROREXERCISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.activity_error_question, LAYOUT_ACTIVITYERRORQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.activity_exchange_success, LAYOUT_ACTIVITYEXCHANGESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.activity_exchange_success_pad, LAYOUT_ACTIVITYEXCHANGESUCCESSPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.activity_famous_school_paper, LAYOUT_ACTIVITYFAMOUSSCHOOLPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.activity_famous_school_paper_pad, LAYOUT_ACTIVITYFAMOUSSCHOOLPAPERPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.activity_fill_user_info, LAYOUT_ACTIVITYFILLUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.activity_folder, LAYOUT_ACTIVITYFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.activity_folder_pad, LAYOUT_ACTIVITYFOLDERPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.activity_folder_paper_list, LAYOUT_ACTIVITYFOLDERPAPERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.activity_folder_paper_list_pad, LAYOUT_ACTIVITYFOLDERPAPERLISTPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.activity_listen, LAYOUT_ACTIVITYLISTEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.activity_local_studio_paper, LAYOUT_ACTIVITYLOCALSTUDIOPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.activity_local_studio_paper_pad, LAYOUT_ACTIVITYLOCALSTUDIOPAPERPAD);
    // Example: this put makes INTERNAL_LAYOUT_ID_LOOKUP.get(R.layout.activity_main) return 23, the
    // value case LAYOUT_ACTIVITYMAIN matches in getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.activity_paper_guide, LAYOUT_ACTIVITYPAPERGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.activity_paper_guide_pad, LAYOUT_ACTIVITYPAPERGUIDEPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.activity_paper_history, LAYOUT_ACTIVITYPAPERHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.activity_paper_reading_print, LAYOUT_ACTIVITYPAPERREADINGPRINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.activity_paper_set_more, LAYOUT_ACTIVITYPAPERSETMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.activity_paper_show_detail_pad, LAYOUT_ACTIVITYPAPERSHOWDETAILPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.activity_paper_update_notice, LAYOUT_ACTIVITYPAPERUPDATENOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.activity_papers, LAYOUT_ACTIVITYPAPERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.activity_papers_detail, LAYOUT_ACTIVITYPAPERSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.activity_permission_specification, LAYOUT_ACTIVITYPERMISSIONSPECIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.activity_question_bank, LAYOUT_ACTIVITYQUESTIONBANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.activity_recite_book, LAYOUT_ACTIVITYRECITEBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.activity_recite_catalogue_pad, LAYOUT_ACTIVITYRECITECATALOGUEPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.activity_recite_show, LAYOUT_ACTIVITYRECITESHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.activity_recite_show_pad, LAYOUT_ACTIVITYRECITESHOWPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.activity_recite_thematic, LAYOUT_ACTIVITYRECITETHEMATIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.activity_search_paper, LAYOUT_ACTIVITYSEARCHPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.activity_search_paper_set, LAYOUT_ACTIVITYSEARCHPAPERSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.activity_select_character, LAYOUT_ACTIVITYSELECTCHARACTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.activity_select_material, LAYOUT_ACTIVITYSELECTMATERIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.activity_single_purchase, LAYOUT_ACTIVITYSINGLEPURCHASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.activity_teenager_model, LAYOUT_ACTIVITYTEENAGERMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.activity_test, LAYOUT_ACTIVITYTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.activity_test_paper_clip, LAYOUT_ACTIVITYTESTPAPERCLIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.activity_test_paper_show, LAYOUT_ACTIVITYTESTPAPERSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.activity_video, LAYOUT_ACTIVITYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.activity_video_pad, LAYOUT_ACTIVITYVIDEOPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.activity_video_play, LAYOUT_ACTIVITYVIDEOPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.activity_video_play_eng, LAYOUT_ACTIVITYVIDEOPLAYENG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.activity_video_play_eng_pad, LAYOUT_ACTIVITYVIDEOPLAYENGPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.activity_vip, LAYOUT_ACTIVITYVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.activity_vip_exchange, LAYOUT_ACTIVITYVIPEXCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.activity_vip_exchange_pad, LAYOUT_ACTIVITYVIPEXCHANGEPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.activity_web_upgrade, LAYOUT_ACTIVITYWEBUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    // Dialog ids are registered in the same table as activities and fragments. A dialog's root
    // view goes through the same tag check as any other layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.dialog_error_point, LAYOUT_DIALOGERRORPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.dialog_point_rank, LAYOUT_DIALOGPOINTRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.dialog_video_download, LAYOUT_DIALOGVIDEODOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.dialog_video_exam, LAYOUT_DIALOGVIDEOEXAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.fragment_active, LAYOUT_FRAGMENTACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.fragment_collection_paper, LAYOUT_FRAGMENTCOLLECTIONPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.fragment_custom_default_pad, LAYOUT_FRAGMENTCUSTOMDEFAULTPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.fragment_error, LAYOUT_FRAGMENTERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.fragment_famous_school_paper, LAYOUT_FRAGMENTFAMOUSSCHOOLPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.fragment_folder, LAYOUT_FRAGMENTFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.fragment_folder_add_analysis, LAYOUT_FRAGMENTFOLDERADDANALYSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.fragment_folder_add_paper_set, LAYOUT_FRAGMENTFOLDERADDPAPERSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.fragment_folder_error_question, LAYOUT_FRAGMENTFOLDERERRORQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.fragment_folder_pad, LAYOUT_FRAGMENTFOLDERPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.fragment_folder_paper_list_pad, LAYOUT_FRAGMENTFOLDERPAPERLISTPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.fragment_forget_password, LAYOUT_FRAGMENTFORGETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.fragment_home_paper_set, LAYOUT_FRAGMENTHOMEPAPERSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.fragment_listen, LAYOUT_FRAGMENTLISTEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.fragment_login_register, LAYOUT_FRAGMENTLOGINREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.fragment_media, LAYOUT_FRAGMENTMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.fragment_paper, LAYOUT_FRAGMENTPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.fragment_paper_detail_pad, LAYOUT_FRAGMENTPAPERDETAILPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.fragment_paper_guide, LAYOUT_FRAGMENTPAPERGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.fragment_paper_guide_pad, LAYOUT_FRAGMENTPAPERGUIDEPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.fragment_paper_list, LAYOUT_FRAGMENTPAPERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.fragment_paper_pad, LAYOUT_FRAGMENTPAPERPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.fragment_question_bank, LAYOUT_FRAGMENTQUESTIONBANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.fragment_quick_login, LAYOUT_FRAGMENTQUICKLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.fragment_register, LAYOUT_FRAGMENTREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.fragment_reward, LAYOUT_FRAGMENTREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.fragment_task, LAYOUT_FRAGMENTTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.fragment_test_paper, LAYOUT_FRAGMENTTESTPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.fragment_test_paper2, LAYOUT_FRAGMENTTESTPAPER2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.fragment_top_school, LAYOUT_FRAGMENTTOPSCHOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.fragment_video, LAYOUT_FRAGMENTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.fragment_video_pad, LAYOUT_FRAGMENTVIDEOPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.fragment_video_show, LAYOUT_FRAGMENTVIDEOSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.fragment_vip, LAYOUT_FRAGMENTVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.item_home_paper_set, LAYOUT_ITEMHOMEPAPERSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.item_home_paper_set_pad, LAYOUT_ITEMHOMEPAPERSETPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.layout_dialog_app_reward, LAYOUT_LAYOUTDIALOGAPPREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.layout_dialog_app_wall_tips, LAYOUT_LAYOUTDIALOGAPPWALLTIPS);
    // Last of the 106 puts. After this block the table is only read, by both getDataBinder
    // overloads.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solreno.testpaper.R.layout.layout_dialog_to_other_app, LAYOUT_LAYOUTDIALOGTOOTHERAPP);
  }

  /**
   * Resolves one inflated root view to its binding object. Example: R.layout.activity_coin reads
   * as 6, and case 6 returns ActivityCoinBindingLandImpl for tag "layout-land/activity_coin_0" or
   * ActivityCoinBindingImpl for "layout/activity_coin_0". A resource id absent from the table
   * returns null rather than throwing, so callers can tell an unmapped layout from a known layout
   * with a bad tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A result of 0 means layoutId is not one of the 106 registered layouts. Negative values
    // cannot occur, because every stored value is between 1 and 106.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is the only input that separates a layout's default variant from its landscape
      // variant, since both share one resource id.
      final Object tag = view.getTag();
      // A null tag is rejected before the switch for every known layout, so each case below works
      // with a non-null tag. An unknown layout never reaches this check and returns null even
      // without a tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case returns a binding or throws, so control only falls past this switch when the
      // number is outside 1 to 50.
      switch(localizedLayoutId) {
        // Two tags are accepted. The layout-land one builds the Land class and the plain layout
        // one builds the default class. The two strings differ, so the order of the checks does
        // not change which class is built.
        case  LAYOUT_ACTIIVTYVIDEOPLAYPAD: {
          if ("layout-land/actiivty_video_play_pad_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActiivtyVideoPlayPadBindingLandImpl(component, view);
          }
          if ("layout/actiivty_video_play_pad_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActiivtyVideoPlayPadBindingImpl(component, view);
          }
          // Any other tag, such as the tag of a different layout's root, ends in
          // IllegalArgumentException with the received tag in the message, not in a null result.
          throw new IllegalArgumentException("The tag for actiivty_video_play_pad is invalid. Received: " + tag);
        }
        // Only the layout/ tag exists for this layout, so a layout-land/ tag for it is treated as
        // invalid and throws like any stray tag.
        case  LAYOUT_ACTIVITYABOUTS: {
          if ("layout/activity_abouts_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActivityAboutsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_abouts is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNT: {
          if ("layout/activity_account_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActivityAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCANCELPRIVATE: {
          if ("layout/activity_cancel_private_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActivityCancelPrivateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cancel_private is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
          if ("layout/activity_change_password_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActivityChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
        }
        // Case 6, activity_coin: the landscape tag is tested first and builds
        // ActivityCoinBindingLandImpl, and the default tag builds ActivityCoinBindingImpl.
        case  LAYOUT_ACTIVITYCOIN: {
          if ("layout-land/activity_coin_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActivityCoinBindingLandImpl(component, view);
          }
          if ("layout/activity_coin_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActivityCoinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coin is invalid. Received: " + tag);
        }
        // No landscape class exists for activity_custom_h5, so its root must carry exactly
        // "layout/activity_custom_h5_0".
        case  LAYOUT_ACTIVITYCUSTOMH5: {
          if ("layout/activity_custom_h5_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActivityCustomH5BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_custom_h5 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYERRORANALYSE: {
          if ("layout/activity_error_analyse_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActivityErrorAnalyseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_error_analyse is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYERROREXERCISE: {
          if ("layout/activity_error_exercise_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActivityErrorExerciseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_error_exercise is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYERRORQUESTION: {
          if ("layout/activity_error_question_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActivityErrorQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_error_question is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXCHANGESUCCESS: {
          if ("layout/activity_exchange_success_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActivityExchangeSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exchange_success is invalid. Received: " + tag);
        }
        // Number 12 accepts two tags, one per class. A binding built from the wrong class for a
        // root view is not possible here, because each class is chosen only by its own exact tag.
        case  LAYOUT_ACTIVITYEXCHANGESUCCESSPAD: {
          if ("layout-land/activity_exchange_success_pad_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActivityExchangeSuccessPadBindingLandImpl(component, view);
          }
          if ("layout/activity_exchange_success_pad_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActivityExchangeSuccessPadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exchange_success_pad is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAMOUSSCHOOLPAPER: {
          if ("layout/activity_famous_school_paper_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActivityFamousSchoolPaperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_famous_school_paper is invalid. Received: " + tag);
        }
        // The default tag is tested first here and the landscape tag second. Because the strings
        // differ, this order is interchangeable with the reversed order used in other cases.
        case  LAYOUT_ACTIVITYFAMOUSSCHOOLPAPERPAD: {
          if ("layout/activity_famous_school_paper_pad_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActivityFamousSchoolPaperPadBindingImpl(component, view);
          }
          if ("layout-land/activity_famous_school_paper_pad_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActivityFamousSchoolPaperPadBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_famous_school_paper_pad is invalid. Received: " + tag);
        }
        // Example: a root tagged "layout-land/activity_fill_user_info_0" reaches case 15 and gets
        // the Land class, while "layout/activity_fill_user_info_0" gets the default class.
        case  LAYOUT_ACTIVITYFILLUSERINFO: {
          if ("layout-land/activity_fill_user_info_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActivityFillUserInfoBindingLandImpl(component, view);
          }
          if ("layout/activity_fill_user_info_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActivityFillUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fill_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFOLDER: {
          if ("layout/activity_folder_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActivityFolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_folder is invalid. Received: " + tag);
        }
        // Number 17 follows the same two-tag rule. A tag of the form
        // "layout-land/activity_folder_0", belonging to the non-pad layout, would not match here
        // and would throw.
        case  LAYOUT_ACTIVITYFOLDERPAD: {
          if ("layout/activity_folder_pad_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActivityFolderPadBindingImpl(component, view);
          }
          if ("layout-land/activity_folder_pad_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActivityFolderPadBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_folder_pad is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFOLDERPAPERLIST: {
          if ("layout/activity_folder_paper_list_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActivityFolderPaperListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_folder_paper_list is invalid. Received: " + tag);
        }
        // Only the default tag exists for number 19. Its pad naming does not by itself add a
        // landscape branch.
        case  LAYOUT_ACTIVITYFOLDERPAPERLISTPAD: {
          if ("layout/activity_folder_paper_list_pad_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActivityFolderPaperListPadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_folder_paper_list_pad is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLISTEN: {
          if ("layout/activity_listen_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActivityListenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_listen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCALSTUDIOPAPER: {
          if ("layout/activity_local_studio_paper_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActivityLocalStudioPaperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_local_studio_paper is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCALSTUDIOPAPERPAD: {
          if ("layout-land/activity_local_studio_paper_pad_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActivityLocalStudioPaperPadBindingLandImpl(component, view);
          }
          if ("layout/activity_local_studio_paper_pad_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActivityLocalStudioPaperPadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_local_studio_paper_pad is invalid. Received: " + tag);
        }
        // Number 23, activity_main: two tags resolve to two classes that share one resource id,
        // which getLayoutId also maps back to a single id.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout-land/activity_main_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActivityMainBindingLandImpl(component, view);
          }
          if ("layout/activity_main_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAPERGUIDE: {
          if ("layout/activity_paper_guide_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActivityPaperGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_paper_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAPERGUIDEPAD: {
          if ("layout/activity_paper_guide_pad_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActivityPaperGuidePadBindingImpl(component, view);
          }
          if ("layout-land/activity_paper_guide_pad_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActivityPaperGuidePadBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_paper_guide_pad is invalid. Received: " + tag);
        }
        // Number 26 lists the default tag first. Only an exact string match builds a binding, so a
        // tag with extra characters fails both checks.
        case  LAYOUT_ACTIVITYPAPERHISTORY: {
          if ("layout/activity_paper_history_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActivityPaperHistoryBindingImpl(component, view);
          }
          if ("layout-land/activity_paper_history_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActivityPaperHistoryBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_paper_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAPERREADINGPRINT: {
          if ("layout/activity_paper_reading_print_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActivityPaperReadingPrintBindingImpl(component, view);
          }
          if ("layout-land/activity_paper_reading_print_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActivityPaperReadingPrintBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_paper_reading_print is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAPERSETMORE: {
          if ("layout/activity_paper_set_more_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActivityPaperSetMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_paper_set_more is invalid. Received: " + tag);
        }
        // Number 29 has both variants, with the landscape tag checked first.
        case  LAYOUT_ACTIVITYPAPERSHOWDETAILPAD: {
          if ("layout-land/activity_paper_show_detail_pad_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActivityPaperShowDetailPadBindingLandImpl(component, view);
          }
          if ("layout/activity_paper_show_detail_pad_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActivityPaperShowDetailPadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_paper_show_detail_pad is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAPERUPDATENOTICE: {
          if ("layout/activity_paper_update_notice_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActivityPaperUpdateNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_paper_update_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAPERS: {
          if ("layout/activity_papers_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActivityPapersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_papers is invalid. Received: " + tag);
        }
        // Number 32, activity_papers_detail, accepts two tags. The neighbouring number 31,
        // activity_papers, accepts only its default tag, even though the names share a prefix.
        case  LAYOUT_ACTIVITYPAPERSDETAIL: {
          if ("layout/activity_papers_detail_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActivityPapersDetailBindingImpl(component, view);
          }
          if ("layout-land/activity_papers_detail_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActivityPapersDetailBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_papers_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERMISSIONSPECIFICATION: {
          if ("layout/activity_permission_specification_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActivityPermissionSpecificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_permission_specification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUESTIONBANK: {
          if ("layout/activity_question_bank_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActivityQuestionBankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_question_bank is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECITEBOOK: {
          if ("layout/activity_recite_book_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActivityReciteBookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recite_book is invalid. Received: " + tag);
        }
        // Number 36 mirrors the other landscape cases. A new variant for this layout needs another
        // equals check here and a matching tag in InnerLayoutIdLookup.
        case  LAYOUT_ACTIVITYRECITECATALOGUEPAD: {
          if ("layout-land/activity_recite_catalogue_pad_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActivityReciteCataloguePadBindingLandImpl(component, view);
          }
          if ("layout/activity_recite_catalogue_pad_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActivityReciteCataloguePadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recite_catalogue_pad is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECITESHOW: {
          if ("layout/activity_recite_show_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActivityReciteShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recite_show is invalid. Received: " + tag);
        }
        // Number 38 accepts the default tag first and the landscape tag second.
        case  LAYOUT_ACTIVITYRECITESHOWPAD: {
          if ("layout/activity_recite_show_pad_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActivityReciteShowPadBindingImpl(component, view);
          }
          if ("layout-land/activity_recite_show_pad_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActivityReciteShowPadBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recite_show_pad is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECITETHEMATIC: {
          if ("layout/activity_recite_thematic_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActivityReciteThematicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recite_thematic is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHPAPER: {
          if ("layout/activity_search_paper_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActivitySearchPaperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_paper is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHPAPERSET: {
          if ("layout/activity_search_paper_set_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActivitySearchPaperSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_paper_set is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTCHARACTER: {
          if ("layout/activity_select_character_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActivitySelectCharacterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_character is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTMATERIAL: {
          if ("layout/activity_select_material_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActivitySelectMaterialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_material is invalid. Received: " + tag);
        }
        // Single-tag case for number 44. The message names activity_setting so a bad tag can be
        // traced to this layout.
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSINGLEPURCHASE: {
          if ("layout/activity_single_purchase_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActivitySinglePurchaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_single_purchase is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEENAGERMODEL: {
          if ("layout/activity_teenager_model_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActivityTeenagerModelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_teenager_model is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEST: {
          if ("layout/activity_test_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActivityTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTESTPAPERCLIP: {
          if ("layout/activity_test_paper_clip_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActivityTestPaperClipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test_paper_clip is invalid. Received: " + tag);
        }
        // Number 49 has two classes, and the landscape tag is tested first.
        case  LAYOUT_ACTIVITYTESTPAPERSHOW: {
          if ("layout-land/activity_test_paper_show_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActivityTestPaperShowBindingLandImpl(component, view);
          }
          if ("layout/activity_test_paper_show_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActivityTestPaperShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test_paper_show is invalid. Received: " + tag);
        }
        // Number 50 is the last case in this switch. Its landscape branch is the final class this
        // method builds directly.
        case  LAYOUT_ACTIVITYUSERINFO: {
          if ("layout/activity_user_info_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActivityUserInfoBindingImpl(component, view);
          }
          if ("layout-land/activity_user_info_0".equals(tag)) {
            return new com.solreno.testpaper.databinding.ActivityUserInfoBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
        }
      }
      // Layouts past the first fifty are resolved by the helper methods below.
      if (localizedLayoutId <= LAYOUT_FRAGMENTPROFILE) {
        // Example: R.layout.activity_video reads as 51. No case above matched, and 51 is not above
        // 89, so this helper resolves it with the tag already fetched.
        return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
      }
      // Example: R.layout.fragment_vip reads as 101, which is past 89, so it is resolved here. The
      // tag was already checked for null above, so the helpers do not repeat that check.
      return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
    }
    // Reached only when the resource id is absent from the table, i.e. the lookup gave 0.
    return null;
  }

  /**
   * Resolves internal numbers 51 through 89 with the same tag rules as getDataBinder. It receives
   * the tag already read and null-checked by its caller and never reads the view's tag itself.
   */
  private  ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Every number from 51 to 89 has a case, and each case returns or throws.
    switch(internalId) {
      // Single-tag case for 51, the first number this helper owns.
      case  LAYOUT_ACTIVITYVIDEO: {
        if ("layout/activity_video_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.ActivityVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video is invalid. Received: " + tag);
      }
      // Number 52 accepts two tags, default first, and each builds its own class.
      case  LAYOUT_ACTIVITYVIDEOPAD: {
        if ("layout/activity_video_pad_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.ActivityVideoPadBindingImpl(component, view);
        }
        if ("layout-land/activity_video_pad_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.ActivityVideoPadBindingLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_pad is invalid. Received: " + tag);
      }
      // Number 53 follows the same pattern. A layout-land tag builds
      // ActivityVideoPlayBindingLandImpl.
      case  LAYOUT_ACTIVITYVIDEOPLAY: {
        if ("layout/activity_video_play_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.ActivityVideoPlayBindingImpl(component, view);
        }
        if ("layout-land/activity_video_play_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.ActivityVideoPlayBindingLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_play is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOPLAYENG: {
        if ("layout/activity_video_play_eng_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.ActivityVideoPlayEngBindingImpl(component, view);
        }
        if ("layout-land/activity_video_play_eng_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.ActivityVideoPlayEngBindingLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_play_eng is invalid. Received: " + tag);
      }
      // Number 55 tests the landscape tag first. As elsewhere, the two exact-match checks cannot
      // both succeed.
      case  LAYOUT_ACTIVITYVIDEOPLAYENGPAD: {
        if ("layout-land/activity_video_play_eng_pad_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.ActivityVideoPlayEngPadBindingLandImpl(component, view);
        }
        if ("layout/activity_video_play_eng_pad_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.ActivityVideoPlayEngPadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_play_eng_pad is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIP: {
        if ("layout/activity_vip_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.ActivityVipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIPEXCHANGE: {
        if ("layout/activity_vip_exchange_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.ActivityVipExchangeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_exchange is invalid. Received: " + tag);
      }
      // Number 58 has both variants. Its neighbour 57 accepts only the default tag.
      case  LAYOUT_ACTIVITYVIPEXCHANGEPAD: {
        if ("layout/activity_vip_exchange_pad_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.ActivityVipExchangePadBindingImpl(component, view);
        }
        if ("layout-land/activity_vip_exchange_pad_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.ActivityVipExchangePadBindingLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_exchange_pad is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBUPGRADE: {
        if ("layout/activity_web_upgrade_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.ActivityWebUpgradeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_upgrade is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWELCOME: {
        if ("layout/activity_welcome_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.ActivityWelcomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
      }
      // First dialog case, number 61. Dialog roots need the same non-null, exact tag as any screen
      // layout.
      case  LAYOUT_DIALOGERRORPOINT: {
        if ("layout/dialog_error_point_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.DialogErrorPointBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_error_point is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPOINTRANK: {
        if ("layout/dialog_point_rank_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.DialogPointRankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_point_rank is invalid. Received: " + tag);
      }
      // Number 63 is one of two dialogs with a landscape class, and number 64 below is the other.
      case  LAYOUT_DIALOGVIDEODOWNLOAD: {
        if ("layout/dialog_video_download_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.DialogVideoDownloadBindingImpl(component, view);
        }
        if ("layout-land/dialog_video_download_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.DialogVideoDownloadBindingLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_video_download is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGVIDEOEXAM: {
        if ("layout/dialog_video_exam_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.DialogVideoExamBindingImpl(component, view);
        }
        if ("layout-land/dialog_video_exam_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.DialogVideoExamBindingLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_video_exam is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACTIVE: {
        if ("layout/fragment_active_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.FragmentActiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_active is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOLLECTIONPAPER: {
        if ("layout/fragment_collection_paper_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.FragmentCollectionPaperBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_collection_paper is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCUSTOMDEFAULTPAD: {
        if ("layout/fragment_custom_default_pad_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.FragmentCustomDefaultPadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_custom_default_pad is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTERROR: {
        if ("layout/fragment_error_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.FragmentErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_error is invalid. Received: " + tag);
      }
      // Number 69 tests the landscape tag first, mirroring activity_famous_school_paper_pad's pair
      // in getDataBinder with the opposite order.
      case  LAYOUT_FRAGMENTFAMOUSSCHOOLPAPER: {
        if ("layout-land/fragment_famous_school_paper_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.FragmentFamousSchoolPaperBindingLandImpl(component, view);
        }
        if ("layout/fragment_famous_school_paper_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.FragmentFamousSchoolPaperBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_famous_school_paper is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFOLDER: {
        if ("layout/fragment_folder_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.FragmentFolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_folder is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFOLDERADDANALYSIS: {
        if ("layout/fragment_folder_add_analysis_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.FragmentFolderAddAnalysisBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_folder_add_analysis is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFOLDERADDPAPERSET: {
        if ("layout/fragment_folder_add_paper_set_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.FragmentFolderAddPaperSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_folder_add_paper_set is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFOLDERERRORQUESTION: {
        if ("layout/fragment_folder_error_question_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.FragmentFolderErrorQuestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_folder_error_question is invalid. Received: " + tag);
      }
      // Number 74 has two classes, and the default tag is checked first.
      case  LAYOUT_FRAGMENTFOLDERPAD: {
        if ("layout/fragment_folder_pad_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.FragmentFolderPadBindingImpl(component, view);
        }
        if ("layout-land/fragment_folder_pad_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.FragmentFolderPadBindingLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_folder_pad is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFOLDERPAPERLISTPAD: {
        if ("layout/fragment_folder_paper_list_pad_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.FragmentFolderPaperListPadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_folder_paper_list_pad is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORGETPASSWORD: {
        if ("layout/fragment_forget_password_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.FragmentForgetPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_forget_password is invalid. Received: " + tag);
      }
      // Number 77 accepts both tags. Each of its two lookup-map entries yields
      // R.layout.fragment_home_paper_set.
      case  LAYOUT_FRAGMENTHOMEPAPERSET: {
        if ("layout/fragment_home_paper_set_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.FragmentHomePaperSetBindingImpl(component, view);
        }
        if ("layout-land/fragment_home_paper_set_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.FragmentHomePaperSetBindingLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_paper_set is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLISTEN: {
        if ("layout/fragment_listen_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.FragmentListenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_listen is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGIN: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.FragmentLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGINREGISTER: {
        if ("layout/fragment_login_register_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.FragmentLoginRegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_register is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMEDIA: {
        if ("layout/fragment_media_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.FragmentMediaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_media is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINE: {
        if ("layout/fragment_mine_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.FragmentMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPAPER: {
        if ("layout/fragment_paper_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.FragmentPaperBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_paper is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPAPERDETAILPAD: {
        if ("layout/fragment_paper_detail_pad_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.FragmentPaperDetailPadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_paper_detail_pad is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPAPERGUIDE: {
        if ("layout/fragment_paper_guide_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.FragmentPaperGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_paper_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPAPERGUIDEPAD: {
        if ("layout/fragment_paper_guide_pad_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.FragmentPaperGuidePadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_paper_guide_pad is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPAPERLIST: {
        if ("layout/fragment_paper_list_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.FragmentPaperListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_paper_list is invalid. Received: " + tag);
      }
      // Number 88 has two variants, default first.
      case  LAYOUT_FRAGMENTPAPERPAD: {
        if ("layout/fragment_paper_pad_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.FragmentPaperPadBindingImpl(component, view);
        }
        if ("layout-land/fragment_paper_pad_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.FragmentPaperPadBindingLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_paper_pad is invalid. Received: " + tag);
      }
      // Number 89 is the last case of this helper and the boundary value getDataBinder compares
      // against.
      case  LAYOUT_FRAGMENTPROFILE: {
        if ("layout/fragment_profile_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.FragmentProfileBindingImpl(component, view);
        }
        if ("layout-land/fragment_profile_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.FragmentProfileBindingLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
      }
    }
    // Reached only for a number with no case here. getDataBinder passes only 51 to 89, each of
    // which has a case, so from that caller every path has already returned or thrown.
    return null;
  }

  /**
   * Resolves internal numbers 90 through 106 with the same rules: exact tag match builds the
   * class, and any other tag throws.
   */
  private  ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Cases cover 90 to 106 without gaps. getDataBinder sends every number above 89 here.
    switch(internalId) {
      // Number 90 is the first number this helper owns and accepts only its default tag.
      case  LAYOUT_FRAGMENTQUESTIONBANK: {
        if ("layout/fragment_question_bank_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.FragmentQuestionBankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_question_bank is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUICKLOGIN: {
        if ("layout/fragment_quick_login_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.FragmentQuickLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quick_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREGISTER: {
        if ("layout/fragment_register_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.FragmentRegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_register is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREWARD: {
        if ("layout/fragment_reward_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.FragmentRewardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reward is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTASK: {
        if ("layout/fragment_task_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.FragmentTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_task is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTESTPAPER: {
        if ("layout/fragment_test_paper_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.FragmentTestPaperBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_test_paper is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTESTPAPER2: {
        if ("layout/fragment_test_paper2_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.FragmentTestPaper2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_test_paper2 is invalid. Received: " + tag);
      }
      // Number 97 tests the landscape tag first. It is one of two layouts with a landscape class
      // in this helper; number 99 is the other.
      case  LAYOUT_FRAGMENTTOPSCHOOL: {
        if ("layout-land/fragment_top_school_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.FragmentTopSchoolBindingLandImpl(component, view);
        }
        if ("layout/fragment_top_school_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.FragmentTopSchoolBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_top_school is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIDEO: {
        if ("layout/fragment_video_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.FragmentVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video is invalid. Received: " + tag);
      }
      // Number 99 accepts both tags, default first.
      case  LAYOUT_FRAGMENTVIDEOPAD: {
        if ("layout/fragment_video_pad_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.FragmentVideoPadBindingImpl(component, view);
        }
        if ("layout-land/fragment_video_pad_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.FragmentVideoPadBindingLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_pad is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIDEOSHOW: {
        if ("layout/fragment_video_show_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.FragmentVideoShowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_show is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIP: {
        if ("layout/fragment_vip_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.FragmentVipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vip is invalid. Received: " + tag);
      }
      // Number 102 is a list-row layout. Each row's root needs its own tag before a binding can be
      // built for it.
      case  LAYOUT_ITEMHOMEPAPERSET: {
        if ("layout/item_home_paper_set_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.ItemHomePaperSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_paper_set is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEPAPERSETPAD: {
        if ("layout/item_home_paper_set_pad_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.ItemHomePaperSetPadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_paper_set_pad is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDIALOGAPPREWARD: {
        if ("layout/layout_dialog_app_reward_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.LayoutDialogAppRewardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_app_reward is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDIALOGAPPWALLTIPS: {
        if ("layout/layout_dialog_app_wall_tips_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.LayoutDialogAppWallTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_app_wall_tips is invalid. Received: " + tag);
      }
      // Number 106 is the highest number in the table, so a layout added after it needs a case in
      // this switch.
      case  LAYOUT_LAYOUTDIALOGTOOTHERAPP: {
        if ("layout/layout_dialog_to_other_app_0".equals(tag)) {
          return new com.solreno.testpaper.databinding.LayoutDialogToOtherAppBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_to_other_app is invalid. Received: " + tag);
      }
    }
    // Reached only for a number this switch has no case for. From getDataBinder that is only
    // possible if the numbering and the cases drift apart.
    return null;
  }

  /**
   * Handles a layout given as several root views. It returns null for a null or empty array and
   * for an id missing from the table. For a registered id it only checks that the first root
   * carries a tag, throwing if it does not, and then also returns null, because no case here
   * builds a binding from several roots.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The length test runs before views[0] is read, so an empty array cannot cause an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; roots after the first are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root-view tag to the R.layout id. The two tags of one layout give the
   * same id, e.g. "layout-land/activity_main_0" and "layout/activity_main_0" both return
   * R.layout.activity_main. Passing that id to getDataBinder then separates the two again by tag.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns 0 early, the same value as an unknown tag, and avoids touching InnerLayoutIdLookup
    // at all for null.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The value is unboxed only after the null test, so an unknown tag yields 0 rather than a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Only id 0 is registered, as "_all". SparseArray.get returns null for any other id, and that
   * null is returned unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new one-element list on each call, naming the data binding library's base adapters
   * mapper as the only dependency. The capacity of 1 matches that single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in its own nested class, so its table is built the first time convertBrIdToString touches
   * it rather than when the outer class is initialised.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 matches the single entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * The same lazy initialisation applies: the map is filled on the first getLayoutId call with a
   * non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 137 entries go in: each of the 106 layouts has a layout/ tag, and 31 of them add a
     * layout-land/ tag. HashMap rounds 137 up to a 256-slot table whose threshold at the default
     * 0.75 load factor is 192, so filling it never resizes.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(137);

    static {
      // Keys are the exact tag strings tested in the switches. A tag added to a switch but missing
      // here would still bind in getDataBinder yet map to 0 in getLayoutId.
      sKeys.put("layout-land/actiivty_video_play_pad_0", com.solreno.testpaper.R.layout.actiivty_video_play_pad);
      sKeys.put("layout/actiivty_video_play_pad_0", com.solreno.testpaper.R.layout.actiivty_video_play_pad);
      sKeys.put("layout/activity_abouts_0", com.solreno.testpaper.R.layout.activity_abouts);
      sKeys.put("layout/activity_account_0", com.solreno.testpaper.R.layout.activity_account);
      sKeys.put("layout/activity_cancel_private_0", com.solreno.testpaper.R.layout.activity_cancel_private);
      sKeys.put("layout/activity_change_password_0", com.solreno.testpaper.R.layout.activity_change_password);
      // Both activity_coin tags resolve to one resource id, which INTERNAL_LAYOUT_ID_LOOKUP turns
      // into 6. Only case 6's tag checks decide between the two classes.
      sKeys.put("layout-land/activity_coin_0", com.solreno.testpaper.R.layout.activity_coin);
      sKeys.put("layout/activity_coin_0", com.solreno.testpaper.R.layout.activity_coin);
      sKeys.put("layout/activity_custom_h5_0", com.solreno.testpaper.R.layout.activity_custom_h5);
      sKeys.put("layout/activity_error_analyse_0", com.solreno.testpaper.R.layout.activity_error_analyse);
      sKeys.put("layout/activity_error_exercise_0", com.solreno.testpaper.R.layout.activity_error_exercise);
      sKeys.put("layout/activity_error_question_0", com.solreno.testpaper.R.layout.activity_error_question);
      sKeys.put("layout/activity_exchange_success_0", com.solreno.testpaper.R.layout.activity_exchange_success);
      sKeys.put("layout-land/activity_exchange_success_pad_0", com.solreno.testpaper.R.layout.activity_exchange_success_pad);
      sKeys.put("layout/activity_exchange_success_pad_0", com.solreno.testpaper.R.layout.activity_exchange_success_pad);
      sKeys.put("layout/activity_famous_school_paper_0", com.solreno.testpaper.R.layout.activity_famous_school_paper);
      sKeys.put("layout/activity_famous_school_paper_pad_0", com.solreno.testpaper.R.layout.activity_famous_school_paper_pad);
      sKeys.put("layout-land/activity_famous_school_paper_pad_0", com.solreno.testpaper.R.layout.activity_famous_school_paper_pad);
      sKeys.put("layout-land/activity_fill_user_info_0", com.solreno.testpaper.R.layout.activity_fill_user_info);
      sKeys.put("layout/activity_fill_user_info_0", com.solreno.testpaper.R.layout.activity_fill_user_info);
      sKeys.put("layout/activity_folder_0", com.solreno.testpaper.R.layout.activity_folder);
      sKeys.put("layout/activity_folder_pad_0", com.solreno.testpaper.R.layout.activity_folder_pad);
      sKeys.put("layout-land/activity_folder_pad_0", com.solreno.testpaper.R.layout.activity_folder_pad);
      sKeys.put("layout/activity_folder_paper_list_0", com.solreno.testpaper.R.layout.activity_folder_paper_list);
      sKeys.put("layout/activity_folder_paper_list_pad_0", com.solreno.testpaper.R.layout.activity_folder_paper_list_pad);
      sKeys.put("layout/activity_listen_0", com.solreno.testpaper.R.layout.activity_listen);
      sKeys.put("layout/activity_local_studio_paper_0", com.solreno.testpaper.R.layout.activity_local_studio_paper);
      sKeys.put("layout-land/activity_local_studio_paper_pad_0", com.solreno.testpaper.R.layout.activity_local_studio_paper_pad);
      sKeys.put("layout/activity_local_studio_paper_pad_0", com.solreno.testpaper.R.layout.activity_local_studio_paper_pad);
      // Two keys, one value: getLayoutId cannot report which variant a tag belongs to, only which
      // layout.
      sKeys.put("layout-land/activity_main_0", com.solreno.testpaper.R.layout.activity_main);
      sKeys.put("layout/activity_main_0", com.solreno.testpaper.R.layout.activity_main);
      sKeys.put("layout/activity_paper_guide_0", com.solreno.testpaper.R.layout.activity_paper_guide);
      sKeys.put("layout/activity_paper_guide_pad_0", com.solreno.testpaper.R.layout.activity_paper_guide_pad);
      sKeys.put("layout-land/activity_paper_guide_pad_0", com.solreno.testpaper.R.layout.activity_paper_guide_pad);
      sKeys.put("layout/activity_paper_history_0", com.solreno.testpaper.R.layout.activity_paper_history);
      sKeys.put("layout-land/activity_paper_history_0", com.solreno.testpaper.R.layout.activity_paper_history);
      sKeys.put("layout/activity_paper_reading_print_0", com.solreno.testpaper.R.layout.activity_paper_reading_print);
      sKeys.put("layout-land/activity_paper_reading_print_0", com.solreno.testpaper.R.layout.activity_paper_reading_print);
      sKeys.put("layout/activity_paper_set_more_0", com.solreno.testpaper.R.layout.activity_paper_set_more);
      sKeys.put("layout-land/activity_paper_show_detail_pad_0", com.solreno.testpaper.R.layout.activity_paper_show_detail_pad);
      sKeys.put("layout/activity_paper_show_detail_pad_0", com.solreno.testpaper.R.layout.activity_paper_show_detail_pad);
      sKeys.put("layout/activity_paper_update_notice_0", com.solreno.testpaper.R.layout.activity_paper_update_notice);
      sKeys.put("layout/activity_papers_0", com.solreno.testpaper.R.layout.activity_papers);
      sKeys.put("layout/activity_papers_detail_0", com.solreno.testpaper.R.layout.activity_papers_detail);
      sKeys.put("layout-land/activity_papers_detail_0", com.solreno.testpaper.R.layout.activity_papers_detail);
      sKeys.put("layout/activity_permission_specification_0", com.solreno.testpaper.R.layout.activity_permission_specification);
      sKeys.put("layout/activity_question_bank_0", com.solreno.testpaper.R.layout.activity_question_bank);
      sKeys.put("layout/activity_recite_book_0", com.solreno.testpaper.R.layout.activity_recite_book);
      sKeys.put("layout-land/activity_recite_catalogue_pad_0", com.solreno.testpaper.R.layout.activity_recite_catalogue_pad);
      sKeys.put("layout/activity_recite_catalogue_pad_0", com.solreno.testpaper.R.layout.activity_recite_catalogue_pad);
      sKeys.put("layout/activity_recite_show_0", com.solreno.testpaper.R.layout.activity_recite_show);
      sKeys.put("layout/activity_recite_show_pad_0", com.solreno.testpaper.R.layout.activity_recite_show_pad);
      sKeys.put("layout-land/activity_recite_show_pad_0", com.solreno.testpaper.R.layout.activity_recite_show_pad);
      sKeys.put("layout/activity_recite_thematic_0", com.solreno.testpaper.R.layout.activity_recite_thematic);
      sKeys.put("layout/activity_search_paper_0", com.solreno.testpaper.R.layout.activity_search_paper);
      sKeys.put("layout/activity_search_paper_set_0", com.solreno.testpaper.R.layout.activity_search_paper_set);
      sKeys.put("layout/activity_select_character_0", com.solreno.testpaper.R.layout.activity_select_character);
      sKeys.put("layout/activity_select_material_0", com.solreno.testpaper.R.layout.activity_select_material);
      sKeys.put("layout/activity_setting_0", com.solreno.testpaper.R.layout.activity_setting);
      sKeys.put("layout/activity_single_purchase_0", com.solreno.testpaper.R.layout.activity_single_purchase);
      sKeys.put("layout/activity_teenager_model_0", com.solreno.testpaper.R.layout.activity_teenager_model);
      sKeys.put("layout/activity_test_0", com.solreno.testpaper.R.layout.activity_test);
      sKeys.put("layout/activity_test_paper_clip_0", com.solreno.testpaper.R.layout.activity_test_paper_clip);
      sKeys.put("layout-land/activity_test_paper_show_0", com.solreno.testpaper.R.layout.activity_test_paper_show);
      sKeys.put("layout/activity_test_paper_show_0", com.solreno.testpaper.R.layout.activity_test_paper_show);
      sKeys.put("layout/activity_user_info_0", com.solreno.testpaper.R.layout.activity_user_info);
      sKeys.put("layout-land/activity_user_info_0", com.solreno.testpaper.R.layout.activity_user_info);
      sKeys.put("layout/activity_video_0", com.solreno.testpaper.R.layout.activity_video);
      sKeys.put("layout/activity_video_pad_0", com.solreno.testpaper.R.layout.activity_video_pad);
      sKeys.put("layout-land/activity_video_pad_0", com.solreno.testpaper.R.layout.activity_video_pad);
      sKeys.put("layout/activity_video_play_0", com.solreno.testpaper.R.layout.activity_video_play);
      sKeys.put("layout-land/activity_video_play_0", com.solreno.testpaper.R.layout.activity_video_play);
      sKeys.put("layout/activity_video_play_eng_0", com.solreno.testpaper.R.layout.activity_video_play_eng);
      sKeys.put("layout-land/activity_video_play_eng_0", com.solreno.testpaper.R.layout.activity_video_play_eng);
      // The order of each pair does not matter to a HashMap. The landscape key comes first here
      // and second for most other pairs without any effect.
      sKeys.put("layout-land/activity_video_play_eng_pad_0", com.solreno.testpaper.R.layout.activity_video_play_eng_pad);
      sKeys.put("layout/activity_video_play_eng_pad_0", com.solreno.testpaper.R.layout.activity_video_play_eng_pad);
      sKeys.put("layout/activity_vip_0", com.solreno.testpaper.R.layout.activity_vip);
      sKeys.put("layout/activity_vip_exchange_0", com.solreno.testpaper.R.layout.activity_vip_exchange);
      sKeys.put("layout/activity_vip_exchange_pad_0", com.solreno.testpaper.R.layout.activity_vip_exchange_pad);
      sKeys.put("layout-land/activity_vip_exchange_pad_0", com.solreno.testpaper.R.layout.activity_vip_exchange_pad);
      sKeys.put("layout/activity_web_upgrade_0", com.solreno.testpaper.R.layout.activity_web_upgrade);
      sKeys.put("layout/activity_welcome_0", com.solreno.testpaper.R.layout.activity_welcome);
      sKeys.put("layout/dialog_error_point_0", com.solreno.testpaper.R.layout.dialog_error_point);
      sKeys.put("layout/dialog_point_rank_0", com.solreno.testpaper.R.layout.dialog_point_rank);
      sKeys.put("layout/dialog_video_download_0", com.solreno.testpaper.R.layout.dialog_video_download);
      sKeys.put("layout-land/dialog_video_download_0", com.solreno.testpaper.R.layout.dialog_video_download);
      sKeys.put("layout/dialog_video_exam_0", com.solreno.testpaper.R.layout.dialog_video_exam);
      sKeys.put("layout-land/dialog_video_exam_0", com.solreno.testpaper.R.layout.dialog_video_exam);
      sKeys.put("layout/fragment_active_0", com.solreno.testpaper.R.layout.fragment_active);
      sKeys.put("layout/fragment_collection_paper_0", com.solreno.testpaper.R.layout.fragment_collection_paper);
      sKeys.put("layout/fragment_custom_default_pad_0", com.solreno.testpaper.R.layout.fragment_custom_default_pad);
      sKeys.put("layout/fragment_error_0", com.solreno.testpaper.R.layout.fragment_error);
      // Example: "layout-land/fragment_famous_school_paper_0" gives
      // R.layout.fragment_famous_school_paper, which reads as 69 and lands in
      // internalGetViewDataBinding0.
      sKeys.put("layout-land/fragment_famous_school_paper_0", com.solreno.testpaper.R.layout.fragment_famous_school_paper);
      sKeys.put("layout/fragment_famous_school_paper_0", com.solreno.testpaper.R.layout.fragment_famous_school_paper);
      sKeys.put("layout/fragment_folder_0", com.solreno.testpaper.R.layout.fragment_folder);
      sKeys.put("layout/fragment_folder_add_analysis_0", com.solreno.testpaper.R.layout.fragment_folder_add_analysis);
      sKeys.put("layout/fragment_folder_add_paper_set_0", com.solreno.testpaper.R.layout.fragment_folder_add_paper_set);
      sKeys.put("layout/fragment_folder_error_question_0", com.solreno.testpaper.R.layout.fragment_folder_error_question);
      sKeys.put("layout/fragment_folder_pad_0", com.solreno.testpaper.R.layout.fragment_folder_pad);
      sKeys.put("layout-land/fragment_folder_pad_0", com.solreno.testpaper.R.layout.fragment_folder_pad);
      sKeys.put("layout/fragment_folder_paper_list_pad_0", com.solreno.testpaper.R.layout.fragment_folder_paper_list_pad);
      sKeys.put("layout/fragment_forget_password_0", com.solreno.testpaper.R.layout.fragment_forget_password);
      sKeys.put("layout/fragment_home_paper_set_0", com.solreno.testpaper.R.layout.fragment_home_paper_set);
      sKeys.put("layout-land/fragment_home_paper_set_0", com.solreno.testpaper.R.layout.fragment_home_paper_set);
      sKeys.put("layout/fragment_listen_0", com.solreno.testpaper.R.layout.fragment_listen);
      sKeys.put("layout/fragment_login_0", com.solreno.testpaper.R.layout.fragment_login);
      sKeys.put("layout/fragment_login_register_0", com.solreno.testpaper.R.layout.fragment_login_register);
      sKeys.put("layout/fragment_media_0", com.solreno.testpaper.R.layout.fragment_media);
      sKeys.put("layout/fragment_mine_0", com.solreno.testpaper.R.layout.fragment_mine);
      sKeys.put("layout/fragment_paper_0", com.solreno.testpaper.R.layout.fragment_paper);
      sKeys.put("layout/fragment_paper_detail_pad_0", com.solreno.testpaper.R.layout.fragment_paper_detail_pad);
      sKeys.put("layout/fragment_paper_guide_0", com.solreno.testpaper.R.layout.fragment_paper_guide);
      sKeys.put("layout/fragment_paper_guide_pad_0", com.solreno.testpaper.R.layout.fragment_paper_guide_pad);
      sKeys.put("layout/fragment_paper_list_0", com.solreno.testpaper.R.layout.fragment_paper_list);
      sKeys.put("layout/fragment_paper_pad_0", com.solreno.testpaper.R.layout.fragment_paper_pad);
      sKeys.put("layout-land/fragment_paper_pad_0", com.solreno.testpaper.R.layout.fragment_paper_pad);
      sKeys.put("layout/fragment_profile_0", com.solreno.testpaper.R.layout.fragment_profile);
      sKeys.put("layout-land/fragment_profile_0", com.solreno.testpaper.R.layout.fragment_profile);
      sKeys.put("layout/fragment_question_bank_0", com.solreno.testpaper.R.layout.fragment_question_bank);
      sKeys.put("layout/fragment_quick_login_0", com.solreno.testpaper.R.layout.fragment_quick_login);
      sKeys.put("layout/fragment_register_0", com.solreno.testpaper.R.layout.fragment_register);
      sKeys.put("layout/fragment_reward_0", com.solreno.testpaper.R.layout.fragment_reward);
      sKeys.put("layout/fragment_task_0", com.solreno.testpaper.R.layout.fragment_task);
      sKeys.put("layout/fragment_test_paper_0", com.solreno.testpaper.R.layout.fragment_test_paper);
      sKeys.put("layout/fragment_test_paper2_0", com.solreno.testpaper.R.layout.fragment_test_paper2);
      // Example: "layout/fragment_top_school_0" gives R.layout.fragment_top_school, which reads as
      // 97 and is resolved by internalGetViewDataBinding1.
      sKeys.put("layout-land/fragment_top_school_0", com.solreno.testpaper.R.layout.fragment_top_school);
      sKeys.put("layout/fragment_top_school_0", com.solreno.testpaper.R.layout.fragment_top_school);
      sKeys.put("layout/fragment_video_0", com.solreno.testpaper.R.layout.fragment_video);
      sKeys.put("layout/fragment_video_pad_0", com.solreno.testpaper.R.layout.fragment_video_pad);
      sKeys.put("layout-land/fragment_video_pad_0", com.solreno.testpaper.R.layout.fragment_video_pad);
      sKeys.put("layout/fragment_video_show_0", com.solreno.testpaper.R.layout.fragment_video_show);
      sKeys.put("layout/fragment_vip_0", com.solreno.testpaper.R.layout.fragment_vip);
      sKeys.put("layout/item_home_paper_set_0", com.solreno.testpaper.R.layout.item_home_paper_set);
      sKeys.put("layout/item_home_paper_set_pad_0", com.solreno.testpaper.R.layout.item_home_paper_set_pad);
      sKeys.put("layout/layout_dialog_app_reward_0", com.solreno.testpaper.R.layout.layout_dialog_app_reward);
      sKeys.put("layout/layout_dialog_app_wall_tips_0", com.solreno.testpaper.R.layout.layout_dialog_app_wall_tips);
      // Last of the 137 puts. After this block the map is only read, by getLayoutId.
      sKeys.put("layout/layout_dialog_to_other_app_0", com.solreno.testpaper.R.layout.layout_dialog_to_other_app);
    }
  }
}
