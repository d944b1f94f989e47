/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using a fixed key and IV
 * held in the companion. The public encrypt encodes text as UTF-8, encrypts it, and Base64-encodes
 * the result without line wraps; decrypt reverses those steps. Both public methods return their
 * input unchanged on any failure, so callers cannot tell a failure from a pass-through.
 */
package com.zallero.findmee.utils

import android.util.Base64
import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class EncodeUtils {
    companion object{
        private const val ALGORITHM = "AES/CBC/PKCS5Padding"
        /**
         * The byte length of this key sets the AES variant: 16, 24 or 32 bytes. Any other length
         * makes cipher.init throw.
         */
        private val KEY = "AES_KEY_PLACEHOLDER_32_BYTES_XXX".toByteArray(StandardCharsets.UTF_8)
        //IV(初始化向量)若安全性要求高,应该每次加密生成不同的IV
        private val IV = "0000000000000000".toByteArray(StandardCharsets.UTF_8)

        /**
         * 加密
         */
        @Throws(java.lang.Exception::class)
        private fun encrypt(srcData:ByteArray):ByteArray{
            //SecretKeySpec类实现SecretKey
            //用于构造密钥
            val key = SecretKeySpec(KEY, "AES")
            val cipher = Cipher.getInstance(ALGORITHM)
            val iv = IvParameterSpec(IV)
            // CBC needs a 16-byte IV, and the same IV must be used for both directions or
            // decryption fails.
            cipher.init(Cipher.ENCRYPT_MODE, key, iv)
            // With PKCS5 padding, output is rounded up to the next 16-byte block. For example, 5
            // input bytes give 16 output bytes, and 16 give 32.
            return cipher.doFinal(srcData)
        }

        /**
         * 解密
         */
        @Throws(java.lang.Exception::class)
        private fun decrypt(encData:ByteArray):ByteArray{
            val key = SecretKeySpec(KEY, "AES")
            val cipher = Cipher.getInstance(ALGORITHM)
            val iv = IvParameterSpec(IV)
            cipher.init(Cipher.DECRYPT_MODE, key, iv)
            // A wrong key or corrupted data usually makes doFinal throw on bad padding; the public
            // decrypt catches it.
            return cipher.doFinal(encData)
        }

        /**
         * byte数组转化为Base64字符串
         */
        @Throws(java.lang.Exception::class)
        private fun strToBase64(byteArray: ByteArray): String?{
            var value:String? = null
            try {
                val data = Base64.encode(byteArray, Base64.NO_WRAP)
                value = String(data, StandardCharsets.UTF_8)
            }catch (e:java.lang.Exception){
                // Errors are printed and swallowed, so the caller receives null.
                e.printStackTrace()
            }
            return value
        }

        /**
         * Base64数据解码为byte数组
         */
        @Throws(java.lang.Exception::class)
        private fun base64ToStr(base64Str:ByteArray?): ByteArray?{
            var byteArray:ByteArray? = null
            try {
                // Invalid Base64 throws IllegalArgumentException, which is caught here and turned
                // into a null return.
                byteArray = Base64.decode(base64Str, Base64.NO_WRAP)
            }catch (e:java.lang.Exception){
                e.printStackTrace()
            }
            return byteArray
        }

        /**
         * 加密
         */
        fun encrypt(srcData:String?): String? {
            if (srcData == null){
                return null
            }
            var value = srcData
            try {
                // If encryption throws, value keeps the original plaintext, and that plaintext is
                // returned.
                value = strToBase64(encrypt(srcData.toByteArray(StandardCharsets.UTF_8)))
            }catch (e:java.lang.Exception){
            }
            return value
        }

        /**
         * 解密
         */
        fun decrypt(encData:String?): String? {
            try {
                // A null input or bad Base64 yields null, and the !! then throws. The catch turns
                // that into returning encData.
                val byteArray: ByteArray = base64ToStr(encData?.toByteArray(StandardCharsets.UTF_8))!!
                return String(decrypt(byteArray),StandardCharsets.UTF_8)
            }catch (e:java.lang.Exception){
                // The input comes back as is, so text that was never encrypted passes through
                // unchanged.
                return encData
            }
        }
    }
}
