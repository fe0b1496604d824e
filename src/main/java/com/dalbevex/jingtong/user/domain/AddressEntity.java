package com.dalbevex.jingtong.user.domain;

import java.io.Serializable;

/**
 * 个人信息里的地址
 */
public class AddressEntity implements Serializable {
}
