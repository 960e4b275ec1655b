/*
 * Generic callbacks for a request: typed success, coded failure with errors, bare failure, and
 * headers.
 */
package com.dortetec.fit.network;

import java.util.List;
import java.util.Map;

public interface NetworkListener<T> {
	void success(T response);

	void fail(int errorCode, List<NetworkError> errors);

	void failure();

	void headers(Map<String, String> headers);
}
