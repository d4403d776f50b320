/*
 * Fetches JSON from a URL off the main thread and prints each category name it lists. The
 * constructor stores the URL, doThis starts a background task to download and parse the body, and
 * the task hands the parsed object, or null on failure, to printResults when it finishes.
 */
package doe.project.wattmatters.net;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class NetworkActions
{

	private String url;
	
	public NetworkActions(String url)
	{
		this.url = url;
	}
	
	public void doThis()
	{
		// Each call starts a new task, because an AsyncTask instance can run only once.
		new GetDataFromNet().execute(url);
	}
	
	private void printResults( JSONObject result)
	{
		try
		{
			if (result!=null)
			{
				// Expects a top-level categories array whose entries each hold a catName string; a
				// missing key throws and is only logged, leaving earlier lines printed.
				JSONArray jsonArr = result.getJSONArray("categories");
				for (int x=0;x<jsonArr.length();x++)
				{
					JSONObject temp = jsonArr.getJSONObject(x);
					System.out.println("Category "+x+": "+temp.getString("catName"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	private class GetDataFromNet extends AsyncTask<String, Integer, JSONObject>
	{

		@Override
		protected JSONObject doInBackground(String... urls) 
		{
			try
			{
				if (!isCancelled())
				{
					DefaultHttpClient httpClient = new DefaultHttpClient();
					// Reads the outer url field rather than the urls argument; doThis passes the
					// same value.
					HttpGet httpGet = new HttpGet(url);
					httpGet.setHeader("Accept", "application/json");
					HttpResponse httpResp = httpClient.execute(httpGet);
					HttpEntity httpEntity = httpResp.getEntity();
					
					if (httpEntity!=null)
					{
						// The stream is closed, and the connection released, even when reading fails.
						try (InputStream in = httpEntity.getContent())
						{
							BufferedReader reader = new BufferedReader(new InputStreamReader(in));
							StringBuilder strBldg = new StringBuilder();
							String line = reader.readLine();
							while (line != null )
							{
								strBldg.append(line+"\n");
								line = reader.readLine();
							}
							String data = strBldg.toString();

							return new JSONObject(data);
						}
					}
				} 
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// Reached on cancellation, a missing entity or any exception.
			return null;
		}
		
		@Override
		protected void onPostExecute(JSONObject result)
		{
			printResults(result);
		}

	}
	
}
