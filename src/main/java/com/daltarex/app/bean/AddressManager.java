/*
 * JSON wrapper for the address list; the rows sit under responseData.rows, one AddressManagerList
 * each.
 */
package com.daltarex.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 收货地址列表：返回json
 */
public class AddressManager implements Serializable {
	public ResponseData responseData;

	public static class ResponseData implements Serializable {
		public List<AddressManagerList> rows;
	}
}
