package com.obtario.subscribers;

/**
 * network call back
 */
public interface AbsSubListener<T>{
	
	/**
	 * Token for the request this listener serves; the callbacks below carry no other identity.
	 */
	String getToken();
	/**
	 * with success, call this method
	 * @param object object
	 */
	void onNext(T object,boolean isCache);


	/**
	 * with failure, call this method
	 * @param errorCode error code
	 * @param msg msg
	 */
	void onError(int errorCode,String msg);


	
}
