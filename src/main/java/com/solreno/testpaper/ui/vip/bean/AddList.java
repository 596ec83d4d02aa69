/*
 * Fills a ViewFlipper with one inflated row per name in one of three hardcoded masked-name pools,
 * each row reading the name, " 刚刚购买了" and the product, then starts it flipping every 2000 ms with
 * scale in and out animations. The pool is chosen by matching the price against the remote
 * "pay_vip_setting" value, and it is shuffled in place first, so row order differs between calls.
 */
package com.solreno.testpaper.ui.vip.bean;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.solreno.testpaper.R;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * vip购买界面的广告滚动展示
 */
public class AddList {


    /**
     * Pool picked when the price equals the first configured price; each shuffle reorders this
     * array in place, and the new order stays for the next call.
     */
    private String[] userA = new String[]{"少女**", "茶丸***", "甜诱***", "星河**", "岁月****", "星辰**", "蒲公英****", "风吹叶落**", "激萌**", "差点就**",
            "深爱**", "青**", "再遇**", "借风**", "阳光的****", "南柯一梦***", "薄荷**", "迟*", "倒**", "三生**", "情浅**",
            "思念****", "小乖**", "心**", "孤久***", "安素**", "仙女***", "不喜**", "睫毛上***", "暖寄**", "倒影**", "盛夏**", "蝸牛**",
            "恬淡**", "森林**", "水中**", "沉醉**", "格子**", "九月**", "暖南**", "追赶山边**", "抓不住***", "夏天***", "远方***",
            "雪后**", "深海的****", "散落的**", "如山中**", "清风****", "清晨**", "捧着风**", "海寂***", "南风***", "绿水***",
            "林间**", "蓝色**", "海是***", "风居住***", "薄荷糖***"};

    /**
     * Pool for any price matching neither the first nor the third configured price.
     */
    private String[] userB = new String[]{"二化**", "飞儿***", "爱巧***", "璀璨**", "时光****", "浩瀚**", "四叶草****", "雨雪霏霏**",
            "荡漾**", "算了吧**", "初恋**", "红**", "重逢**", "问雨**", "月光****", "解梦之语***", "香草**", "早*", "来**",
            "三世**", "缘**", "盼****", "欣欣**", "语**", "坦然***", "小鱼**", "星光***", "希冀**", "月亮弯弯***", "晴雨**",
            "婆娑**", "果实**", "雀儿**", "静谧**", "草野**", "雨滴**", "亲密**", "秦琴**", "四月**", "暖春**", "野鹿**",
            "到不了**", "冬雨***", "诗歌***", "晓看***", "浅析****", "展翅**", "空荡**", "大雁****", "伊人**", "到西**",
            "雨声***", "夏雨***", "青山***", "枣木**", "蔚蓝**", "未来***", "山岭***", "过往的***"};

    /**
     * Pool picked when the price equals the third configured price.
     */
    private String[] userC = new String[]{"森**", "浅笑***", "回眸***", "花开**", "初遇*****", "初告*", "云*", "橘虞**",
            "江南*****", "星星**", "緋若**", "墨**", "温澜**", "那年**", "梧花**", "挥袂***", "慢慢***"};


    /**
     * Each call appends one row per pool entry and removes none, so repeated calls on the same
     * flipper add more rows; price must be non-null because equals is called on it.
     */
    public void setViewVipFlipper(ViewFlipper viewFlipper, Activity context, String product, String price) {
        try {
            viewFlipper.clearFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With the default "180@365@1090", a price of "180" selects userA, "1090" selects userC,
        // and anything else, such as "365", selects userB; the configured value needs at least
        // three parts unless the price matches the first, or reading index 2 throws.
        String[] strings = OnlineParamUtil.getString("pay_vip_setting", "180@365@1090").split("@");
        if (price.equals(strings[0])) {
            List<String> list = Arrays.asList(userA);
            // Arrays.asList is backed by userA, so shuffling the list reorders the array itself
            // and the loop below walks the shuffled order.
            Collections.shuffle(list);
            for (String userName : userA) {
                String name = userName;
                View inflate = LayoutInflater.from(context).inflate(R.layout.viewfilpper_item, null);
                ((TextView) inflate.findViewById(R.id.viewFlipperTextView)).setText(name + " 刚刚购买了" + product);
                //让label添加进父布局
                viewFlipper.addView(inflate);
            }
        } else if (price.equals(strings[2])) {
            List<String> list = Arrays.asList(userC);
            Collections.shuffle(list);
            for (String userName : userC) {
                String name = userName;
                View inflate = LayoutInflater.from(context).inflate(R.layout.viewfilpper_item, null);
                ((TextView) inflate.findViewById(R.id.viewFlipperTextView)).setText(name + " 刚刚购买了" + product);
                //让label添加进父布局
                viewFlipper.addView(inflate);
            }
        } else {
            List<String> list = Arrays.asList(userB);
            Collections.shuffle(list);
            for (String userName : userB) {
                String name = userName;
                View inflate = LayoutInflater.from(context).inflate(R.layout.viewfilpper_item, null);
                ((TextView) inflate.findViewById(R.id.viewFlipperTextView)).setText(name + " 刚刚购买了" + product);
                //让label添加进父布局
                viewFlipper.addView(inflate);
            }
        }

        //设置进出动画效果
        viewFlipper.setInAnimation(context, R.anim.text_scale_in);
        viewFlipper.setOutAnimation(context, R.anim.text_scale_out);
        //2000毫秒=2秒切换一次
        viewFlipper.setFlipInterval(2000);
        viewFlipper.startFlipping();
    }

}
