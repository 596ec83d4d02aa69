/*
 * Has no fields, so an instance carries only its type.
 */
package com.solreno.testpaper.ui.testpaper.message;

/*
* 同步用户数据
* */
public class UpdateUserCostMessage {

    public UpdateUserCostMessage() {

    }
}
