/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.fentazo.wsd.kangaibang.bean.knowledge.medicine;

public class MedicineContent {
}
