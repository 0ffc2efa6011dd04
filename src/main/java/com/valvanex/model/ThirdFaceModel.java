/*
 * Serializable result of a third-party identity check: an int result code and a certification id.
 */
package com.valvanex.model;

import java.io.Serializable;

public class ThirdFaceModel implements Serializable {

    public int verifyResult;//第三方认证校验结果（有此属性，且为1代表认证成功）
    public String certifyId;//	第三方认证id--实名认证
}
