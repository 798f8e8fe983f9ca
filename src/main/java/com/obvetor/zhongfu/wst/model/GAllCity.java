package com.obvetor.zhongfu.wst.model;

import java.io.Serializable;

/**
 * A city of the city list on the map screen; the list is passed on to the city picker as an extra.
 */
public class GAllCity implements Serializable {
}
