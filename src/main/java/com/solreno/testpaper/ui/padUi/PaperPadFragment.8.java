package com.solreno.testpaper.ui.padUi;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import com.bumptech.glide.Glide;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseFragment;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.H5ParseUtil;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.base.utils.SubjectIdUtils;
import com.solreno.testpaper.databinding.FragmentPaperPadBinding;
import com.solreno.testpaper.ui.folder.message.JumpToMainMessage;
import com.solreno.testpaper.ui.padUi.contract.IPaperPadContract;
import com.solreno.testpaper.ui.padUi.presenter.PaperPadPresenter;
import com.solreno.testpaper.ui.testpaper.activity.CustomH5Activity;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Pad home screen entrances. Each entrance has two image views, a main one and a Local one. Every
 * branch sets the same image and click behavior on both, so changes must keep the pair in step.
 */
public class PaperPadFragment extends BaseFragment<FragmentPaperPadBinding, PaperPadPresenter> implements IPaperPadContract.View {
    long time;

    /**
     * Picks the subject whose material is requested. It falls back to the text "数学" when the user
     * is logged out or the stored subject is not allowed for the grade. Grades 1-6 accept only ids
     * 1, 2, 3 and 10. Grades 10-12 accept any id but 10. Every other grade, including 0 and 7-9,
     * accepts the stored subject as it is.
     */
    private void showMaterial() {
        String subject = "数学";
        if (AppStateManager.getInstance().isLoginStatus()) {
            int currentGrade = AppStateManager.getInstance().getLocalGrade();
            if (!TextUtils.isEmpty(AppStateManager.getInstance().getSubjectText(String.valueOf(currentGrade)))) {
                int subjectId = SubjectIdUtils.getSubjectId(AppStateManager.getInstance().getSubjectText(String.valueOf(currentGrade)));
                if (currentGrade > 0 && currentGrade < 7) {
                    if (subjectId == 1 || subjectId == 2 || subjectId == 3 || subjectId == 10) {
                        subject = AppStateManager.getInstance().getSubjectText(String.valueOf(currentGrade));
                    }
                } else if (currentGrade > 9 && currentGrade < 13) {
                    if (subjectId != 10) {
                        subject = AppStateManager.getInstance().getSubjectText(String.valueOf(currentGrade));
                    }
                } else {
                    subject = AppStateManager.getInstance().getSubjectText(String.valueOf(currentGrade));
                }
            } else {
                // Used only when no subject text is stored for the grade. The user's current
                // subject id is checked with the same per-grade rules, and an id of 0 keeps the
                // default.
                if (AppStateManager.getInstance().getLocalUser().getCurrentSubject() != 0) {
                    if (currentGrade > 0 && currentGrade < 7) {
                        if (AppStateManager.getInstance().getLocalUser().getCurrentSubject() == 1 || AppStateManager.getInstance().getLocalUser().getCurrentSubject() == 2 || AppStateManager.getInstance().getLocalUser().getCurrentSubject() == 3 || AppStateManager.getInstance().getLocalUser().getCurrentSubject() == 10) {
                            subject = SubjectIdUtils.getSubjectText(AppStateManager.getInstance().getLocalUser().getCurrentSubject());
                        }
                    } else if (currentGrade > 9 && currentGrade < 13) {
                        if (AppStateManager.getInstance().getLocalUser().getCurrentSubject() != 10) {
                            subject = SubjectIdUtils.getSubjectText(AppStateManager.getInstance().getLocalUser().getCurrentSubject());
                        }
                    } else {
                        subject = SubjectIdUtils.getSubjectText(AppStateManager.getInstance().getLocalUser().getCurrentSubject());
                    }


                }

            }

        }


        // The chosen text is mapped back to an id before the request. Example: grade 11 with
        // stored id 10 keeps the default text, so the default's id is sent.
        getMaterial(String.valueOf(SubjectIdUtils.getSubjectId(subject)));
    }

    /**
     * 左侧入口
     */
    private void showLeftFeature() {
        // A missing parameter reads as "off", which shows the built-in analysis entrance.
        String paperGroup = OnlineParamUtil.getString("co_quickline_customer", "off");
        if (paperGroup.startsWith("on")) {
            int num = R.mipmap.index_entrance_analysis_pad;
            // The expected layout is "on@limit@image#...@...#link". The remote branch needs at
            // least four '@' parts. It reads params[1] as the use limit, the first '#' piece of
            // params[2] as the image, and the second '#' piece of params[3] as the page link.
            String[] params = paperGroup.split("@");
            if (params.length > 3) {
                // A changed online value starts a new quota. When a logged-in user's saved copy is
                // empty or differs from the fetched string, the new string is stored and the used
                // count goes back to 0. addPaperGroupTime is given a total, not a step, as the
                // handlers below pass the read count plus one.
                if (AppStateManager.getInstance().isLoginStatus() &&
                        (TextUtils.isEmpty(AppStateManager.getInstance().getCoQuicklineCustomer())
                                ||
                                !paperGroup.equals(AppStateManager.getInstance().getCoQuicklineCustomer()))) {
                    AppStateManager.getInstance().saveCoQuicklineCustomer(paperGroup);
                    AppStateManager.getInstance().addPaperGroupTime(0);
                }

                int count = Integer.valueOf(params[1]);
                // A limit of 0 never falls back, so the configured entrance stays for good.
                // Otherwise, once the stored use count reaches params[1], the built-in analysis
                // entrance is shown.
                if (AppStateManager.getInstance().getPaperGroupTime() >= count && count != 0) {
                    // The image is drawn 88dp tall, fitted inside the view's current width.
                    Glide.with(mActivity).load(num).override(((FragmentPaperPadBinding) getBinding()).ivEntranceGroup.getWidth(), AppUtils.dip2px(mActivity, 88)).centerInside().into(((FragmentPaperPadBinding) getBinding()).ivEntranceGroup);
                    Glide.with(mActivity).load(num).override(((FragmentPaperPadBinding) getBinding()).ivEntranceGroupLocal.getWidth(), AppUtils.dip2px(mActivity, 88)).centerInside().into(((FragmentPaperPadBinding) getBinding()).ivEntranceGroupLocal);
                    ((FragmentPaperPadBinding) getBinding()).ivEntranceGroup.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AppStateManager.getInstance().isLoginStatus()) {
                                EventBus.getDefault().post(new JumpToMainMessage(3));
                            } else {
                                JumpActivityUtils.login(mActivity, "金刚区跳转易错分析");
                            }
                        }
                    });
                    ((FragmentPaperPadBinding) getBinding()).ivEntranceGroupLocal.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AppStateManager.getInstance().isLoginStatus()) {
                                EventBus.getDefault().post(new JumpToMainMessage(3));
                            } else {
                                JumpActivityUtils.login(mActivity, "金刚区跳转易错分析");
                            }
                        }
                    });
                } else {
                    // The image part needs at least two '#' pieces. With fewer, neither view gets
                    // a new image or click handler, and both keep what they had.
                    String[] image = params[2].split("#");
                    if (image.length > 1) {
                        Glide.with(mActivity).load(image[0]).into(((FragmentPaperPadBinding) getBinding()).ivEntranceGroup);
                        Glide.with(mActivity).load(image[0]).into(((FragmentPaperPadBinding) getBinding()).ivEntranceGroupLocal);
                        ((FragmentPaperPadBinding) getBinding()).ivEntranceGroup.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (AppStateManager.getInstance().isLoginStatus()) {
                                    // Logged-out taps go to login and do not count toward the
                                    // limit.
                                    String url = H5ParseUtil.toPaperSetH5(params[3].split("#")[1], mActivity);
                                    Intent intent = new Intent(mActivity, CustomH5Activity.class);
                                    intent.putExtra("type", 1003);
                                    intent.putExtra("url", url);
                                    startActivity(intent);

                                    // Only a logged-in tap that opens the page is counted. When
                                    // the new total reaches the limit, this method runs again and
                                    // shows the built-in entrance. setOnClickListener keeps one
                                    // listener per view, so the old handlers are replaced.
                                    // Example: with a limit of 3, the third tap stores 3 and
                                    // switches the entrance.
                                    int usedCount = AppStateManager.getInstance().getPaperGroupTime();
                                    usedCount = usedCount + 1;
                                    AppStateManager.getInstance().addPaperGroupTime(usedCount);
                                    if (usedCount >= count) {
                                        showLeftFeature();
                                    }
                                } else {
                                    JumpActivityUtils.login(mActivity, "试卷社群");
                                }

                            }
                        });
                        ((FragmentPaperPadBinding) getBinding()).ivEntranceGroupLocal.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (AppStateManager.getInstance().isLoginStatus()) {
                                    String url = H5ParseUtil.toPaperSetH5(params[3].split("#")[1], mActivity);
                                    Intent intent = new Intent(mActivity, CustomH5Activity.class);
                                    intent.putExtra("type", 1003);
                                    intent.putExtra("url", url);
                                    startActivity(intent);
                                    int usedCount = AppStateManager.getInstance().getPaperGroupTime();
                                    usedCount = usedCount + 1;
                                    AppStateManager.getInstance().addPaperGroupTime(usedCount);
                                    if (usedCount >= count) {
                                        showLeftFeature();
                                    }
                                } else {
                                    JumpActivityUtils.login(mActivity, "试卷社群");
                                }

                            }
                        });
                    }

                }
            } else {
                // The switch is on but has too few '@' parts to use, so the built-in entrance is
                // shown.
                Glide.with(mActivity).load(num).override(((FragmentPaperPadBinding) getBinding()).ivEntranceGroup.getWidth(), AppUtils.dip2px(mActivity, 88)).centerInside().into(((FragmentPaperPadBinding) getBinding()).ivEntranceGroup);
                Glide.with(mActivity).load(num).override(((FragmentPaperPadBinding) getBinding()).ivEntranceGroupLocal.getWidth(), AppUtils.dip2px(mActivity, 88)).centerInside().into(((FragmentPaperPadBinding) getBinding()).ivEntranceGroupLocal);
                ((FragmentPaperPadBinding) getBinding()).ivEntranceGroup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AppStateManager.getInstance().isLoginStatus()) {
                            EventBus.getDefault().post(new JumpToMainMessage(3));
                        } else {
                            JumpActivityUtils.login(mActivity, "金刚区跳转易错分析");
                        }
                    }
                });
                ((FragmentPaperPadBinding) getBinding()).ivEntranceGroupLocal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AppStateManager.getInstance().isLoginStatus()) {
                            EventBus.getDefault().post(new JumpToMainMessage(3));
                        } else {
                            JumpActivityUtils.login(mActivity, "金刚区跳转易错分析");
                        }
                    }
                });
            }
        } else {

            int num = R.mipmap.index_entrance_analysis_pad;
            Glide.with(mActivity).load(num).override(((FragmentPaperPadBinding) getBinding()).ivEntranceGroup.getWidth(), AppUtils.dip2px(mActivity, 88)).centerInside().into(((FragmentPaperPadBinding) getBinding()).ivEntranceGroup);
            Glide.with(mActivity).load(num).override(((FragmentPaperPadBinding) getBinding()).ivEntranceGroupLocal.getWidth(), AppUtils.dip2px(mActivity, 88)).centerInside().into(((FragmentPaperPadBinding) getBinding()).ivEntranceGroupLocal);
            ((FragmentPaperPadBinding) getBinding()).ivEntranceGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppStateManager.getInstance().isLoginStatus()) {
                        EventBus.getDefault().post(new JumpToMainMessage(3));
                    } else {
                        JumpActivityUtils.login(mActivity, "金刚区跳转易错分析");

                    }
                }
            });
            ((FragmentPaperPadBinding) getBinding()).ivEntranceGroupLocal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppStateManager.getInstance().isLoginStatus()) {
                        EventBus.getDefault().post(new JumpToMainMessage(3));
                    } else {
                        JumpActivityUtils.login(mActivity, "金刚区跳转易错分析");
                    }
                }
            });
        }

    }

    /**
     * Right entrance: a remote image and link when "co_quickline_pdf" is on, otherwise a built-in
     * entrance chosen by login and VIP state.
     */
    private void showRightFeature() {
        String s = OnlineParamUtil.getString("co_quickline_pdf", "off");
        String[] imageAndUrl = s.split("@");
        if (s.startsWith("on") && imageAndUrl.length > 2) {
            String[] image = imageAndUrl[1].split("#");
            // With fewer than two '#' pieces the image is left as it was, but click handlers are
            // still set below.
            if (image.length > 1) {
                Glide.with(mActivity).load(image[0]).into(((FragmentPaperPadBinding) getBinding()).ivFamousSchool);
                Glide.with(mActivity).load(image[0]).into(((FragmentPaperPadBinding) getBinding()).ivFamousSchoolLocal);
            }
            String[] urls = imageAndUrl[2].split("#");
            ((FragmentPaperPadBinding) getBinding()).ivFamousSchool.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppStateManager.getInstance().isLoginStatus()) {
                        String url = "";
                        if (urls.length > 1) {
                            url = H5ParseUtil.toPaperSetH5(urls[1], mActivity);
                        } else {
                            url = H5ParseUtil.toPaperSetH5(urls[0], mActivity);
                        }

                        Intent intent = new Intent(mActivity, CustomH5Activity.class);
                        intent.putExtra("type", 1003);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    } else {
                        JumpActivityUtils.login(mActivity, "首页右边金刚区");
                    }

                }
            });
            ((FragmentPaperPadBinding) getBinding()).ivFamousSchoolLocal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppStateManager.getInstance().isLoginStatus()) {
                        String url = "";
                        if (urls.length > 1) {
                            url = H5ParseUtil.toPaperSetH5(urls[1], mActivity);
                        } else {
                            url = H5ParseUtil.toPaperSetH5(urls[0], mActivity);
                        }

                        Intent intent = new Intent(mActivity, CustomH5Activity.class);
                        intent.putExtra("type", 1003);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    } else {
                        JumpActivityUtils.login(mActivity, "首页右边金刚区");
                    }

                }
            });

        } else {
            // This fallback is used when the switch is off or the value has too few parts.
            // Logged-in VIP users get the folder entrance. Other logged-in users get the VIP
            // entrance. Logged-out users get the VIP image, and a tap leads to login.
            if (AppStateManager.getInstance().isLoginStatus()) {
                if (AppStateManager.getInstance().getLocalUser().isVip()) {
                    Glide.with(mActivity).load(R.mipmap.index_entrance_myfolder_pad).into(((FragmentPaperPadBinding) getBinding()).ivFamousSchool);
                    Glide.with(mActivity).load(R.mipmap.index_entrance_myfolder_pad).into(((FragmentPaperPadBinding) getBinding()).ivFamousSchoolLocal);
                    ((FragmentPaperPadBinding) getBinding()).ivFamousSchool.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBus.getDefault().post(new JumpToMainMessage(3));

                        }
                    });
                    ((FragmentPaperPadBinding) getBinding()).ivFamousSchoolLocal.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBus.getDefault().post(new JumpToMainMessage(3));

                        }
                    });
                } else {
                    Glide.with(mActivity).load(R.mipmap.index_entrance_vip_pad).into(((FragmentPaperPadBinding) getBinding()).ivFamousSchool);
                    Glide.with(mActivity).load(R.mipmap.index_entrance_vip_pad).into(((FragmentPaperPadBinding) getBinding()).ivFamousSchoolLocal);
                    ((FragmentPaperPadBinding) getBinding()).ivFamousSchool.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Login is checked again at tap time, because the state can change
                            // after the listeners were bound.
                            if (AppStateManager.getInstance().isLoginStatus()) {
                                // 跳转VIP页面
                                JumpActivityUtils.toVip(mActivity, "首页右边金刚区");
                            } else {
                                JumpActivityUtils.login(mActivity, "首页右边金刚区");
                            }

                        }
                    });
                    ((FragmentPaperPadBinding) getBinding()).ivFamousSchoolLocal.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AppStateManager.getInstance().isLoginStatus()) {
                                // 跳转VIP页面
                                JumpActivityUtils.toVip(mActivity, "首页右边金刚区");
                            } else {
                                JumpActivityUtils.login(mActivity, "首页右边金刚区");
                            }

                        }
                    });
                }
            } else {
                Glide.with(mActivity).load(R.mipmap.index_entrance_vip_pad).into(((FragmentPaperPadBinding) getBinding()).ivFamousSchool);
                Glide.with(mActivity).load(R.mipmap.index_entrance_vip_pad).into(((FragmentPaperPadBinding) getBinding()).ivFamousSchoolLocal);
                ((FragmentPaperPadBinding) getBinding()).ivFamousSchool.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpActivityUtils.login(mActivity, "首页右边金刚区");
                    }
                });
                ((FragmentPaperPadBinding) getBinding()).ivFamousSchoolLocal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpActivityUtils.login(mActivity, "首页右边金刚区");
                    }
                });
            }

        }

    }

}
