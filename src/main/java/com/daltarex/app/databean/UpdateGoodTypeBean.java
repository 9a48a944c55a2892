/*
 * Serializable response bean: a status code, a message and nested ResponseData that holds one
 * Marque goods record (ids, prices, model names, stock). The three classes use the same reflective
 * toString, which lists the object's public fields as name=value pairs. ResponseData and Marque
 * are inner, non-static classes, so each instance needs an enclosing instance of the class around
 * it.
 */
package com.daltarex.app.databean;

import java.io.Serializable;
import java.lang.reflect.Field;

@SuppressWarnings("serial")
public class UpdateGoodTypeBean implements Serializable{

	public int code;
	public String message;
	public ResponseData responseData;
	
	
	@Override
	public String toString() {
		String data = "";
		// getFields returns only public fields, including inherited public ones; non-public fields
		// never appear in the text.
		Field[] fields =  this.getClass().getFields();
		for (Field field : this.getClass().getFields()) {
			Object value;
			try {
				value = field.get(this);
				// Each field adds "name=value\n,"; a field whose read throws is skipped without a
				// trace.
				data += field.getName() + "=" + value + "\n,";
			} catch (Exception e) {
			}
		}
		// The substring cuts only the final comma. For code 0 with the other fields null, the
		// result is "UpdateGoodTypeBean[code=0\n,message=null\n,responseData=null\n]".
		return this.getClass().getSimpleName()+"["+(fields.length ==0 ? data : data.substring(0, data.length()-1)) +"]";
	}


	public class ResponseData implements Serializable{
		public Marque marque ;
		
		
		@Override
		public String toString() {
			String data = "";
			Field[] fields =  this.getClass().getFields();
			for (Field field : this.getClass().getFields()) {
				Object value;
				try {
					value = field.get(this);
					data += field.getName() + "=" + value + "\n,";
				} catch (Exception e) {
				}
			}
			return this.getClass().getSimpleName()+"["+(fields.length ==0 ? data : data.substring(0, data.length()-1)) +"]";
		}


		public class Marque implements Serializable{
			public int goods_id ;
			public int id ;
			/**
			 * Boxed Double, so price and promotion stay null when no value was set.
			 */
			public Double price ;
			public Double promotion ;
			public String parent_id ;
			public String marque ;
			public String marquename ;
			public int stock ;
			
			
			@Override
			public String toString() {
				String data = "";
				Field[] fields =  this.getClass().getFields();
				for (Field field : this.getClass().getFields()) {
					Object value;
					try {
						value = field.get(this);
						data += field.getName() + "=" + value + "\n,";
					} catch (Exception e) {
					}
				}
				return this.getClass().getSimpleName()+"["+(fields.length ==0 ? data : data.substring(0, data.length()-1)) +"]";
			}
		}
	}

}
