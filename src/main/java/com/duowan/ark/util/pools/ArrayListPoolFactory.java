/*
 * Pool factory for raw ArrayList objects that adds nothing to its base.
 */
package com.duowan.ark.util.pools;

import java.util.ArrayList;

public class ArrayListPoolFactory extends AbsPoolFactory<ArrayList> {
}
