/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.example.commonapp.bean;

public class NeiCeBean {
}
