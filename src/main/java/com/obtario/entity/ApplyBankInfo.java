package com.obtario.entity;

/**
 * The account that the deposit is paid into.
 */
public class ApplyBankInfo {
}
