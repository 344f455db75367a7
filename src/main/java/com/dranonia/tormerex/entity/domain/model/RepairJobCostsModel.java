/*
 * Column and key names plus accessors for repair job cost estimates: total, parts and labor costs
 * as floats, min, max and percentage figures as ints, and a message and md5 string. No table is
 * created here.
 */
package com.dranonia.tormerex.entity.domain.model;

public interface RepairJobCostsModel {

    String TOTAL_COST = "total_cost";
    String PARTS_COST = "parts_cost";
    String LABOR_COST = "labor_cost";
    String LABOR_MIN = "labor_min";
    String LABOR_MAX = "labor_max";
    /**
     * The key is labor_percent and parts_percent below, while the accessors are named
     * laborPercentage and partsPercentage.
     */
    String LABOR_PERCENT = "labor_percent";
    String PARTS_MIN = "parts_min";
    String PARTS_MAX = "parts_max";
    String PARTS_PERCENT = "parts_percent";
    String TOTAL_MIN = "total_min";
    String TOTAL_MAX = "total_max";
    String MESSAGE = "message";
    String MD5 = "md5";

    float totalCost();

    float partsCost();

    float laborCost();

    int laborMin();

    int laborMax();

    int laborPercentage();

    int partsMin();

    int partsMax();

    int partsPercentage();

    int totalMin();

    int totalMax();

    String message();

    String md5();


}
