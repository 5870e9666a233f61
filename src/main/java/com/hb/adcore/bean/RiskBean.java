package com.hb.adcore.bean;

import java.io.Serializable;

/**
 * Risk answer of the server: riskState &lt;= 0 allows the warm-start splash ad, -3 closes ad
 * screens after a reward ad shows.
 */
public class RiskBean implements Serializable {

    /**
     * UserManager stores 0 under "riskstate" when the bean is null.
     */
    public int riskState;

    @Override
    public String toString() {
        return "{" + "riskState=" + riskState + "}";
    }
}
