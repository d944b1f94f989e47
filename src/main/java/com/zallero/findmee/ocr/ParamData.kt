/*
 * Eight String fields that arrive together as FaceAuthParamBean.data, with equality and copy
 * supplied by the data class.
 */
package com.zallero.findmee.ocr

data class ParamData(
    val agreementNo: String,
    val faceId: String,
    val keyLicence: String,
    val openApiAppId: String,
    val openApiAppVersion: String,
    val openApiNonce: String,
    val openApiSign: String,
    val openApiUserId: String
)
