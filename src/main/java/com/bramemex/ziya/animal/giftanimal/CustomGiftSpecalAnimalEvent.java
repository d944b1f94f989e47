package com.bramemex.ziya.animal.giftanimal;

/**
 * 类说明：礼物特效事件
 */
@SuppressWarnings("All")
public class CustomGiftSpecalAnimalEvent {
}
