// Stand-in for the Tenor SDK's IApiClient (the Tenor GIF service is not available here): the API
// that ApiClient is set up for; the app calls none of it.
package com.tenor.android.core.network;

public interface IApiClient {
}
