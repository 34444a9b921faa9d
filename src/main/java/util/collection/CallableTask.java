/*
 * Narrows Callable.call so that it declares no checked exceptions.
 */
package util.collection;

import java.util.concurrent.Callable;

public interface CallableTask extends Callable {

	@Override
	Object call();
}
