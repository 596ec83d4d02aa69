/*
 * Has no fields; an instance holds nothing beyond its own type.
 */
package com.solreno.testpaper.ui.testpaper.message;

/*
* 更新教辅材料
* */
public class UpdateMaterialMessage {

    public UpdateMaterialMessage() {

    }
}
