/*
 * Wraps a list of MyPlan entries in one public field, null until assigned.
 */
package com.dorridex.mytour.Bean.Trip;

import java.util.List;

public class ProPlan {

    public List<MyPlan> lists;
}
