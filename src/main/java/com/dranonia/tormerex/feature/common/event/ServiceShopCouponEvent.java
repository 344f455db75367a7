/*
 * Emitter event pairing a service shop with a shop coupon; both fields stay null until assigned.
 */
package com.dranonia.tormerex.feature.common.event;

import com.dranonia.entities.autovalue.ShopProfileCoupon;
import com.dranonia.entities.kotlin.ServiceShop;
import com.dranonia.util.application.eventemitter.EmitterEvent;

public class ServiceShopCouponEvent implements EmitterEvent {
    public ServiceShop shop;
    public ShopProfileCoupon coupon;
}
