/*
 * String keys paired with int values for scan mode and scan type.
 */
package com.obtario.zxing.utils;

public interface Constant {
    String REQUEST_SCAN_MODE = "ScanMode";

    /**
     * Each mode value occupies its own bit, so modes combine and can be tested with masks.
     */
    int REQUEST_SCAN_MODE_BARCODE_MODE = 0x100;
    int REQUEST_SCAN_MODE_QRCODE_MODE  = 0x200;
    int REQUEST_SCAN_MODE_ALL_MODE =0x300/** REQUEST_SCAN_MODE_BARCODE_MODE(256) | REQUEST_SCAN_MODE_QRCODE_MODE(512) */;

    String REQUEST_SCAN_TYPE = "type";
    int REQUEST_SCAN_TYPE_COMMON =0/** 通用扫描 */;
    int REQUEST_SCAN_TYPE_REGIST =1;


}
