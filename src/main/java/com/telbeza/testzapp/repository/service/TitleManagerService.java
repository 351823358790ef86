/*
 * Runs a bound Android service whose binder stub answers requests about locally stored titles, the
 * catalog and purchase receipts. Title content requests go through getTitleDataManager, which
 * keeps one TitleDataManager per title, edition and sample flag and passes the request on to it.
 * When the title is not stored locally, the stub answers with null, or with the items it was
 * given. Two service fields, the index version and the numeric option choice, are shared by all
 * requests: some stub methods overwrite them before the lookup, and each lookup that finds or
 * builds a manager hands their current values to it. The manifest, catalog and receipt methods
 * read or write JSON and text files under paths from TitleSchemaHelper, logging or printing the
 * exceptions they catch and answering null, false or partly filled objects instead.
 */
package com.telbeza.testzapp.repository.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.util.Log;

import com.telbeza.testzapp.repository.ISkyscapeTitleService;
import com.telbeza.testzapp.repository.dataprovider.TitleDataManager;
import com.telbeza.testzapp.repository.models.Catalog;
import com.telbeza.testzapp.repository.models.Edition;
import com.telbeza.testzapp.repository.models.HierarchicalList;
import com.telbeza.testzapp.repository.models.InAppProduct;
import com.telbeza.testzapp.repository.models.InAppSubscription;
import com.telbeza.testzapp.repository.models.Parser;
import com.telbeza.testzapp.repository.models.Product;
import com.telbeza.testzapp.repository.models.Question;
import com.telbeza.testzapp.repository.models.StudyReminder;
import com.telbeza.testzapp.repository.models.Title;
import com.telbeza.testzapp.repository.models.Topic;
import com.telbeza.testzapp.repository.utils.FileUtils;
import com.telbeza.testzapp.repository.utils.ParameterVerifier;
import com.telbeza.testzapp.repository.utils.TitleSchemaHelper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the manager cache and the two shared settings; clients reach them only through the inner
 * stub that onBind returns.
 */
public class TitleManagerService extends Service{

	/**
	 * Keyed by the plain concatenation of title name, edition and the sample flag's text, so title
	 * "abc", edition "ed16" and sample false give the key "abced16false". Entries are added only
	 * for titles found on local storage and are removed only in onDestroy.
	 */
	private final Map<String, TitleDataManager> mTitleManagerMap = new ConcurrentHashMap<>();
	/**
	 * Guards the check-then-create sequence in getTitleDataManager, so two binder threads asking
	 * for the same key get one shared manager and do not each build and store their own.
	 */
	private final Object mTitleAccessLock = new Object();
	/**
	 * Last index version passed to getHierarchicalList; it outlives that call and is applied to
	 * whatever manager any later lookup returns, whichever stub method triggers it.
	 */
	private String single_index_version;

	/**
	 * Last option-choice flag passed to getQuestionList or parseAndLoadQuestionJson; like the
	 * index version, every later lookup hands it to the manager it returns.
	 */
	private boolean option_choice_numerical;

	@Override
	public void onCreate() {
		super.onCreate();
		Log.i("Service", "onCreate()");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		return START_NOT_STICKY;
	}

	/**
	 * Returns the cached manager for the key with its shared settings refreshed, or builds and
	 * caches one when TitleSchemaHelper reports the edition as stored locally. When it is not
	 * local, null is returned and nothing is cached, so the disk check runs again on the next call
	 * and succeeds once the content is present.
	 */
	private TitleDataManager getTitleDataManager(String titleName, String edition, boolean isSample) {
		TitleDataManager titleDataManager = null;
		// The edition is checked before the lock is taken and before the cache is touched.
		ParameterVerifier.verifyNonEmptyString(edition, "CurrentEdition cannot be empty");
		synchronized (mTitleAccessLock) {
			if (mTitleManagerMap.containsKey(titleName + edition + isSample)) {
				titleDataManager = mTitleManagerMap.get(titleName + edition + isSample);
				// A cached manager keeps the settings it was built with, so the current shared
				// values are pushed in on every hit; without this, a later index version or option
				// choice would not reach an existing manager.
				titleDataManager.setSingleIndexVersion(single_index_version);
				titleDataManager.setOptionChoice(option_choice_numerical);
			} else {
				boolean existInLocal = TitleSchemaHelper.checkTitleExistInLocal(this,
						titleName, edition, isSample);
				String titlePath;
				if (existInLocal) {
					// The content folder is the title store path, which depends on the sample
					// flag, with the edition as a subfolder.
					titlePath = TitleSchemaHelper.getTitleStorePath(this, titleName, isSample) + File.separator + edition;
					titleDataManager = new TitleDataManager(edition, titlePath, single_index_version,option_choice_numerical);
					mTitleManagerMap.put(titleName + edition + isSample, titleDataManager);
				}
			}
		}

		return titleDataManager;
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Each bind gets a fresh stub, but all stubs share this service's cache and settings
		// through the outer instance.
		return new SkyscapeTitleManagerServiceStub();
	}

	@Override
	public void onDestroy() {
		// Drops the cached managers before the service goes away.
		mTitleManagerMap.clear();
		super.onDestroy();
	}

	/**
	 * Binder side of ISkyscapeTitleService. Title-content methods look up a manager and forward to
	 * it with the service as context; the other methods work directly on files under the manifest,
	 * catalog and title store paths.
	 */
	public class SkyscapeTitleManagerServiceStub extends
			ISkyscapeTitleService.Stub {

		@Override
		public List<HierarchicalList> getHierarchicalList(String titleId,
				String edition, boolean isSample,String index_v) {
			// Stored before the lookup so that a newly built manager and a cached one both receive
			// this index version.
			single_index_version = index_v;
			TitleDataManager manager = getTitleDataManager(titleId, edition, isSample);
			if (manager != null) {
				return manager.getHierarchicalList(TitleManagerService.this, edition);
			} else {
				return null;
			}
		}
		
		@Override
		public List<Question> getQuestionList(String titleId, String currentEdition, boolean isSample
				,List<String> qbankSubTabs,boolean optionchoice) {
			// Stored first so that the manager returned by the lookup builds questions with this
			// option choice.
			option_choice_numerical = optionchoice;
			TitleDataManager manager = getTitleDataManager(titleId, currentEdition, isSample);
			if(manager != null) {
				return manager.getQuestionList(TitleManagerService.this,qbankSubTabs);
			}else {
				return null;
			}
		}

		@Override
		public void parseAndLoadQuestionJson(String titleId, String currentEdition,
				boolean isSample,boolean optionChoice) {
			// As in getQuestionList, the choice is stored before the lookup; the call does nothing
			// when the title is not stored locally.
			option_choice_numerical = optionChoice;
			TitleDataManager manager = getTitleDataManager(titleId, currentEdition,isSample);
			if(manager != null)
			{
				manager.parseAndLoadQuestionJson(TitleManagerService.this);
			}
		}

		@Override
		public HierarchicalList setItems(String titleId, String edition,
				HierarchicalList items, boolean isSample,String index_v,Parser parser) {
			// The caller's index_v goes straight to the manager and the shared index version is
			// left alone, so the lookup still hands over whatever getHierarchicalList last stored.
			TitleDataManager manager = getTitleDataManager(titleId, edition,
					isSample);
			if (manager != null) {
				return manager.setItems(TitleManagerService.this, edition, items,index_v,parser);
			} else {
				// With no local content, the caller's list comes back unchanged instead of null.
				return items;
			}
		}

		@Override
		public Topic getTopic(String titleId, String edition, String topicName,
				boolean isSample) {
			TitleDataManager manager = getTitleDataManager(titleId, edition,
					isSample);
			if (manager != null) {
				return manager.getTopic(TitleManagerService.this, topicName);
			} else {
				return null;
			}
		}

		@Override
		public Topic getTopicFromTopicUrl(String titleId, String edition,
				String topicUrl, boolean isSample) {
			TitleDataManager manager = getTitleDataManager(titleId, edition,
					isSample);
			if (manager != null) {
				return manager.getTopicFromTopicUrl(
						TitleManagerService.this, topicUrl);
			} else {
				return null;
			}
		}

		@Override
		public Topic getTopicFromTopicTitle(String titleId, String edition,
				String topicTitle, boolean isSample) {
			TitleDataManager manager = getTitleDataManager(titleId, edition,
					isSample);
			if (manager != null) {
				return manager.getTopicFromTopicTitle(
						TitleManagerService.this, topicTitle);
			} else {
				return null;
			}
		}

		@Override
		public String getTopicURLFromContents(String titleId, String edition,
				String contentUrl, boolean isSample) {
			TitleDataManager manager = getTitleDataManager(titleId, edition,
					isSample);
			if (manager != null) {
				return manager.getTopicURLFromContents(
						TitleManagerService.this, contentUrl);
			} else {
				return null;
			}
		}

		/**
		 * Builds a Title from the JSON manifest at <manifest store>/<titleId>.manifest. Most keys
		 * are optional; any exception is printed, and whatever has been built so far is returned.
		 */
		@Override
		public Title getTitle(String titleId) {
			String titleManifestPath =  TitleSchemaHelper.getTitleManifestStorePath(getApplicationContext())
					+ File.separator + titleId + ".manifest";
			Title titleObject = null;
			try {
				JSONObject manifestObject =  new JSONObject( FileUtils.readFile(getApplicationContext(),
						titleManifestPath));
				// Created only after the file has been read and parsed, so a missing or malformed
				// manifest yields null rather than an empty Title.
				titleObject = new Title();
				List<StudyReminder> studyReminderList;
				if (manifestObject.has("current")) {
					titleObject.setCurrentEdition(manifestObject.getString("current"));
				}

				if (manifestObject.has("sample")) {
					titleObject.setSample(manifestObject.getString("sample"));
				}
				
				if(manifestObject.has("studyReminderNotification")) {
					JSONArray studyReminders = manifestObject.getJSONArray("studyReminderNotification");
					// Sized to the array; each entry becomes one StudyReminder, and a key that is
					// absent leaves that field unset.
					studyReminderList = new ArrayList<StudyReminder>(studyReminders.length());
					for(int index = 0; index < studyReminders.length(); index++) {
						StudyReminder studyReminder = new StudyReminder();
						JSONObject studyReminderNotification = studyReminders.getJSONObject(index);
						if(studyReminderNotification.has("id")) {
							studyReminder.setId(studyReminderNotification.getString("id"));
						}
						if(studyReminderNotification.has("time")) {
							studyReminder.setTime(studyReminderNotification.getString("time"));
						}
						if(studyReminderNotification.has("isEnable")) {
							// The flag is read as a string and then parsed, so a JSON true or the
							// string "true" in any letter case enables it, and any other value
							// gives false.
							studyReminder.setEnable(Boolean.parseBoolean(studyReminderNotification.getString("isEnable")));
						}
						if(studyReminderNotification.has("isDefault")) {
							studyReminder.setDefault(Boolean.parseBoolean(studyReminderNotification.getString("isDefault")));
						}

						if(studyReminderNotification.has("heading")) {
							studyReminder.setHeading(studyReminderNotification.getString("heading"));
						}
						if(studyReminderNotification.has("body")) {
							studyReminder.setBody(studyReminderNotification.getString("body"));
						}							
						studyReminderList.add(studyReminder);
					}
					titleObject.setNotificationData(studyReminderList);
				}
				
				if (manifestObject.has("MinimumVersion_Android")) {
					titleObject.setMinimumVersionAndroid(manifestObject.getString("MinimumVersion_Android"));
				}
				
				if (manifestObject.has("ForceUpdate")) {
					// When ForceUpdate is absent it is set to false explicitly.
					titleObject.setmForceUpdate(manifestObject.getBoolean("ForceUpdate"));
				}else{
					titleObject.setmForceUpdate(false);
				}

				if (manifestObject.has("mediaURL")) {
					titleObject.setMediaURL(manifestObject.getString("mediaURL"));
				}

				if (manifestObject.has("editions")) {
					JSONObject editions = manifestObject
							.getJSONObject("editions");
					// keys() is a raw Iterator, hence the String cast; editions are added in the
					// order the object yields its keys.
					Iterator edit = editions.keys();
					List<Edition> editionObjectList = new ArrayList<Edition>();
					while (edit.hasNext()) {
						String editKey = (String) edit.next();
						Edition editionObject = new Edition();
						editionObject.setEditionId(editKey);
						JSONObject edition = editions
								.getJSONObject(editKey);
						if (edition.has("title")) {
							String titleName = edition.getString("title");
							editionObject.setLongDisplayName(titleName);
						}
						if (edition.has("mediaURL")) {
							String mediaURL = edition.getString("mediaURL");
							editionObject.setMediaURL(mediaURL);	
						}
						
						if (edition.has("InApp")) {
							JSONArray InAppArray = edition.getJSONArray("InApp");
							// Every InApp entry becomes a product with its ID and Android price;
							// the current-edition shortcut below uses only the first entry.
							ArrayList<InAppProduct> inAppList = new ArrayList<InAppProduct>();
							for (int i = 0; i < InAppArray.length(); i++) {
								JSONObject inApp = InAppArray.getJSONObject(i);
								InAppProduct InAppproduct = new InAppProduct();
								if (inApp.has("ProductID")) {
									InAppproduct.setProductId(inApp.getString("ProductID"));
								}
								if (inApp.has("Price_Android")) {
									InAppproduct.setPriceAndroid(inApp.getString("Price_Android"));
								}
								inAppList.add(InAppproduct);
							}
							editionObject.setInAppProducts(inAppList);
						}

						// getString needs "current" to be present: if editions exist without it,
						// this throws and parsing stops with the Title as filled so far.
						if (editKey.equals(manifestObject
								.getString("current"))) {
							JSONObject currentEdition = editions
									.getJSONObject(editKey);
							if (currentEdition.has("title")) {
								String titleName = currentEdition
										.getString("title");
								titleObject.setCurrentEditionDisplayName(titleName);
							}
							if (currentEdition.has("InApp")) {
								JSONArray InApp = currentEdition.getJSONArray("InApp");
								// Only the first InApp entry sets the current edition's product ID
								// and price; an empty InApp array throws here and ends parsing the
								// same way.
								JSONObject inApp = InApp.getJSONObject(0);
								if (inApp.has("ProductID")) {
									titleObject.setCurrentEditionInAppProductID(inApp.getString("ProductID"));
								}
								if (inApp.has("Price_Android")) {
									titleObject.setCurrentEditionInAppPrice(inApp.getString("Price_Android"));
								}
							}
						}
						editionObjectList.add(editionObject);
					}
					titleObject.setEditions(editionObjectList);

				}
				
				if (manifestObject.has("subscriptionsPlan")) {
					JSONArray subscriptionsPlan = manifestObject.getJSONArray("subscriptionsPlan");
					ArrayList<InAppSubscription> inAppSubscriptionList = new ArrayList<InAppSubscription>();
					for (int index = 0; index < subscriptionsPlan.length(); index++) {
						JSONObject inAppSubscription = subscriptionsPlan.getJSONObject(index);
						InAppSubscription subscription = new InAppSubscription();
						if (inAppSubscription.has("device_product_id")) {
							subscription.setProductId(inAppSubscription.getString("device_product_id"));
						}
						if (inAppSubscription.has("name")) {
							subscription.setName(inAppSubscription.getString("name"));
						}
						if (inAppSubscription.has("price")) {
							subscription.setPrice(inAppSubscription.getString("price"));
						}
						if (inAppSubscription.has("description")) {
							subscription.setDescription(inAppSubscription.getString("description"));
						}
						if (inAppSubscription.has("type")) {
							// Read as an int; a value that cannot be read as a number throws and
							// ends parsing with the Title as filled so far.
							subscription.setType(inAppSubscription.getInt("type"));
						}
						if (inAppSubscription.has("special_offer")) {
							subscription.setSpecialOffer(inAppSubscription.getString("special_offer"));
						}
						inAppSubscriptionList.add(subscription);
					}
					titleObject.setInAppSubscriptions(inAppSubscriptionList);
					
					// The header, sub-header, feature list and terms are read only inside the
					// subscriptionsPlan branch, so they stay unset when there is no plan, even if
					// the manifest has them.
					if (manifestObject.has("inAppHeader")) {
						titleObject.setInAppHeader(manifestObject.getString("inAppHeader"));
					}
					if (manifestObject.has("inAppSubHeader")) {
						titleObject.setInAppSubHeader(manifestObject.getString("inAppSubHeader"));
					}
					if (manifestObject.has("featuresList")) {
						JSONArray jsonArray = manifestObject.getJSONArray("featuresList");
						ArrayList<String> stringList = new ArrayList<String>();
						for (int index = 0; index < jsonArray.length(); index++) {
							stringList.add(jsonArray.getString(index));
						}
						titleObject.setFeatureList(stringList);
					}
					if (manifestObject.has("termsAndConditionsAndroid")) {
						titleObject.setTermsAndConditions(manifestObject.getString("termsAndConditionsAndroid"));
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return titleObject;

		}

		@Override
		public Bitmap getTitleLogoFromContents(String titleId, String edition, boolean isSample) {
			TitleDataManager manager = getTitleDataManager(titleId, edition,
					isSample);
			if (manager != null) {
				return manager.getTitleLogoFromContents(
						TitleManagerService.this, edition);
			} else {
				return null;
			}
		}

		@Override
		public Catalog getCatalog() {
			String catalogPath = TitleSchemaHelper.getCatalogStorePath(getApplicationContext()) 
					+ File.separator + "catalog.json";
			Catalog catalog = null;
			List<Product> productList = new ArrayList<Product>();
			try {
				JSONObject manifestObject = new JSONObject(FileUtils.readFile(getApplicationContext(), catalogPath));
				catalog = new Catalog();
				String specialFeatures;
				String lastUpdatedDateTime;
				if (manifestObject.has("data")) {
					// "data" is fetched as a string and parsed again, which accepts both a JSON
					// array and a string holding array text, since Android's getString turns an
					// array back into its JSON text.
					JSONArray data = new JSONArray(manifestObject.getString("data"));
					for (int index = 0; index < data.length(); index++) {
						// Each entry must be a JSON object; anything else fails the cast, and the
						// broad catch then leaves the catalog without products.
						JSONObject jProduct = (JSONObject) data.get(index);
						Product product = new Product();
						if (jProduct.has("Product_Key")) {
							String productKey = jProduct.getString("Product_Key");
							product.setProductKey(productKey);
						}
						
						if (jProduct.has("Product_Name")) {
							String productName = jProduct.getString("Product_Name");
							product.setProductName(productName);
						}
						
						if (jProduct.has("Product_SKU")) {
							String sku = jProduct.getString("Product_SKU");
							product.setSKU(sku);
						}
						
						if (jProduct.has("PlayStore_Price")) {
							String price = jProduct.getString("PlayStore_Price");
							product.setPrice(price);						
						}
						
						if (jProduct.has("Image_Path")) {
							String iMagePath = jProduct.getString("Image_Path");
							product.setImagePath(iMagePath);	
						}
						
						if (jProduct.has("PlayStore_URL")) {
							String playStoreURL = jProduct.getString("PlayStore_URL");
							product.setPlayStoreURL(playStoreURL);					
						}			
						
						if (jProduct.has("Category")) {
							String category = jProduct.getString("Category");
							// A JSON null comes back from getString as the text "null", so these
							// checks leave such fields unset instead of storing that word.
							if(!category.equals("null")) {
								product.setCategory(category);
							}
						}
						
						if (jProduct.has("MetaData")) {
							String metaData = jProduct.getString("MetaData");
							if(!metaData.equals("null")) {
								product.setMetadata(metaData);
							}
						}
						
						if (jProduct.has("CreatedDateTime")) {
							String createdDateTime = jProduct.getString("CreatedDateTime");
							product.setCreatedDateTime(createdDateTime);
						}
						
						if (jProduct.has("UpdatedDateTime")) {
							String updatedDateTime = jProduct.getString("UpdatedDateTime");
							product.setUpdatedDateTime(updatedDateTime);
						}

						if (jProduct.has("AddedBy")) {
							// A JSON null or a non-numeric value here throws, which drops the
							// whole product list, not just this product.
							long addedBy = jProduct.getLong("AddedBy");
							product.setAddedBy(addedBy);
						}
						
						if (jProduct.has("UpdatedBy")) {
							long UpdatedBy = jProduct.getLong("UpdatedBy");
							product.setUpdatedBy(UpdatedBy);
						}
						
						if (jProduct.has("EmailId")) {
							String emailId = jProduct.getString("EmailId");
							if(!emailId.equals("null")) {
								product.setEmailId(emailId);
							}
						}
						
						if (jProduct.has("FullDescription")) {
							String fullDescription = jProduct.getString("FullDescription");
							product.setFullDescription(fullDescription);
						}
						
						if (jProduct.has("ShortDescription")) {
							String shortDescription = jProduct.getString("ShortDescription");
							product.setShortDescription(shortDescription);
						}
						
						if (jProduct.has("PublisherName")) {
							String publisherName = jProduct.getString("PublisherName");
							product.setPublisherName(publisherName);
						}
						
						if (jProduct.has("Editor")) {
							String editor = jProduct.getString("Editor");
							product.setEditor(editor);
						}
						
						if (jProduct.has("PrintEditionBasedOn")) {
							String printEdition = jProduct.getString("PrintEditionBasedOn");
							if(!printEdition.equals("null")) {
								product.setPrintEditionBasedOn(printEdition);
							}							
						}
						
						if (jProduct.has("ISBN10")) {
							String iSBN10 = jProduct.getString("ISBN10");
							if(!iSBN10.equals("null")) {
								product.setISBN10(iSBN10);
							}
						}
						
						if (jProduct.has("ISBN13")) {
							String iSBN13 = jProduct.getString("ISBN13");
							if(!iSBN13.equals("null")) {
								product.setISBN13(iSBN13);
							}
						}
						
						if (jProduct.has("Author")) {
							String author = jProduct.getString("Author");
							product.setAuthor(author);
						}
						
						if (jProduct.has("Status")) {
							String status = jProduct.getString("Status");
							if(!status.equals("null")) {
								product.setStatus(status);
							}
						}
						productList.add(product);
					}
				}
				if (manifestObject.has("Special_Feature_Text")) {
					specialFeatures = manifestObject.getString("Special_Feature_Text");
					catalog.setSpecialFeatures(specialFeatures);
				}
				
				if (manifestObject.has("Last_Updated_DateTime")) {
					lastUpdatedDateTime = manifestObject.getString("Last_Updated_DateTime");
					catalog.setLastUpdatedDateTime(lastUpdatedDateTime);
				}
				// Sized from the list, so the array is empty when "data" is absent or holds no
				// entries.
				Product[] productArray = new Product[productList.size()];
				productList.toArray(productArray);
				catalog.setProducts(productArray);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return catalog;
		}

		@Override
		public void saveReceipt(String titleId, String jsonObject,String packageName) {
			String jsonFilePath =TitleSchemaHelper.getTitleManifestStorePath(getApplicationContext())
					+File.separator+titleId+File.separator+"Receipts"+File.separator + packageName +".txt";
			String titlePath = TitleSchemaHelper.getTitleManifestStorePath(getApplicationContext())
					+File.separator+titleId;
			String titleReceiptsPath = TitleSchemaHelper.getTitleManifestStorePath(getApplicationContext())
					+File.separator+titleId+File.separator+"Receipts";
			FileWriter fileWriter;
			try {
				File folder = new File(titlePath);
				// mkdir creates one level only, so the title folder is made before Receipts, and
				// the manifest store folder must already exist; if a folder cannot be made,
				// opening the FileWriter throws an IOException, which is logged.
				if(!folder.exists()){
					folder.mkdir();
				}
				File receiptFolder = new File(titleReceiptsPath);
				if(!receiptFolder.exists()) {
					receiptFolder.mkdir();
				}
				
				File file = new File(jsonFilePath);
				if(file.exists()) {
					file.delete();
				}
				fileWriter = new FileWriter(jsonFilePath);
				fileWriter.write(jsonObject);
				fileWriter.flush();
				fileWriter.close();
			} catch (IOException e) {
				Log.e("TAG", "Error in Writing: "  + e.getLocalizedMessage());
			}						
		}

		@Override
		public boolean checkIfReceiptAvailable(String titleId) {
			String titleReceiptsPath = TitleSchemaHelper.getTitleManifestStorePath(getApplicationContext())
					+File.separator+titleId+File.separator+"Receipts";
			
			try {
				File receiptFolder = new File(titleReceiptsPath);
				if(receiptFolder.exists() && receiptFolder.isDirectory()) {
					File[] receipt = receiptFolder.listFiles();
					if(receipt!=null && receipt.length > 0) {
						return true;	
					}
				}

			} catch (Exception e) {
				Log.e("TAG", "Error in reading: "  + e.getLocalizedMessage());
			}
			return false;
		}

		@Override
		public String[] getPurchaseDetailsFromReceipt(String titleId) {
			String productId = null;
			String edition_id = null;

			String titleReceiptsPath = TitleSchemaHelper.getTitleManifestStorePath(getApplicationContext())
					+File.separator+titleId+File.separator+"Receipts";

			String[] purchaseDetails = new String[2];
			
			try {
				File receiptFolder = new File(titleReceiptsPath);
				if(receiptFolder.exists() && receiptFolder.isDirectory()) {
					File[] receipts = receiptFolder.listFiles();
					if(receipts!=null && receipts.length > 0) {
						// With several receipts, each pass overwrites the last, so the result
						// comes from the final file in listFiles order, and that order is not
						// specified.
						for (File receipt : receipts) {
							// The edition is the text after the last dot of the name without
							// ".txt": "a.b.ed16a.txt" gives product "a.b.ed16a" and edition
							// "ed16a", which maps to "ed16". A name with no dot yields the whole
							// name, since lastIndexOf returns -1 and substring starts at 0.
							productId = receipt.getName().replace(".txt","");
							edition_id = productId.substring(productId.lastIndexOf(".")+1);
							if (edition_id.equals("ed16a")) {
								edition_id = "ed16";
							} else if (edition_id.equals("ed20a")) {
								edition_id = "ed20";
							}
						}
					}
					purchaseDetails[0] = productId;
					purchaseDetails[1] = edition_id;
					return purchaseDetails;
				}
			} catch (Exception e) {
				Log.e("TAG", "Error in reading: "  + e.getLocalizedMessage());
			}
			return null;
		}
		
		@Override
		public String[] getTransactionDetailsFromReceipt(String titleId) {
			String jsonFilePath =null;
			JSONObject jsonObject;
			String orderId = null;
			String receiptsPath = TitleSchemaHelper.getTitleManifestStorePath(getApplicationContext())
					+File.separator+titleId+File.separator+"Receipts";
			String purchaseTime = null;

			String[] transactionDetails = new String[2];
			
			try {
				File receiptFolder = new File(receiptsPath);
				if(receiptFolder.exists() && receiptFolder.isDirectory()) {
					File[] receipts = receiptFolder.listFiles();
					if(receipts!=null && receipts.length > 0) {
						for (File receipt : receipts) {
							jsonFilePath = receipt.getAbsolutePath();
							jsonObject = new JSONObject(FileUtils.readFile(getApplicationContext(), jsonFilePath));
							orderId = jsonObject.getString("orderId");
							purchaseTime = jsonObject.getString("purchaseTime");
						}
					}
					transactionDetails[0] = orderId;
					transactionDetails[1] = purchaseTime;
					return transactionDetails;
				}
			} catch (Exception e) {
				Log.e("TAG", "Error in reading: "  + e.getLocalizedMessage());
			}
			return null;
		}

		@Override
		public String getReceiptData(String titleId) {
			String receiptsPath = TitleSchemaHelper.getTitleManifestStorePath(getApplicationContext())
					+File.separator+titleId+File.separator+"Receipts";
			JSONObject jsonObject = null;
			try {
				File receiptFolder = new File(receiptsPath);
				if(receiptFolder.exists() && receiptFolder.isDirectory()) {
					File[] receipts = receiptFolder.listFiles();
					if(receipts!=null && receipts.length > 0) {
						for (File receipt : receipts) {
							String jsonFilePath = receipt.getAbsolutePath();
							jsonObject = new JSONObject(FileUtils.readFile(getApplicationContext(), jsonFilePath));
						}
					}
				}
				return jsonObject.toString();
			} catch (Exception e) {
				Log.e("TAG", "Error in reading: "  + e.getLocalizedMessage());
			}
			return null;
		}

		@Override
		public boolean checkIfContentAvailable(String titleId ,String edition, boolean isSample) {
			String tocFilePath =TitleSchemaHelper.getTitleStorePath(getApplicationContext(),titleId, isSample)+
					File.separator+edition+File.separator+"meta"+File.separator+"toc.json";
			
			try {
				File file = new File(tocFilePath);
				if(file.exists()) {
					return true;	
				}
			} catch (Exception e) {
				Log.e("TAG", "Error in reading: "  + e.getLocalizedMessage());
			}
			return false;
		}

		@Override
		public boolean checkIfResourceFileExists(String titleId, String edition, boolean isSample) {
			String resFilePath =TitleSchemaHelper.getTitleStorePath(getApplicationContext(),titleId, isSample)+
					File.separator+edition+File.separator+"meta"+File.separator+"resources.json";
			
			try {
				File file = new File(resFilePath);
				if(file.exists()) {
					return true;	
				} 
			} catch (Exception e) {
				Log.e("TAG", "Error in reading: "  + e.getLocalizedMessage());
			}
			return false;
		}

		@Override
		public boolean checkIfCatalogImagesAvailable() {
			String  images =TitleSchemaHelper.getCatalogStorePath(getApplicationContext()) +
			File.separator+"Lonestar_catalog_images";
			
			try {
				File file = new File(images);
				if(file.exists()) {
					return true;	
				} 
			} catch (Exception e) {
				Log.e("TAG", "Error in reading: "  + e.getLocalizedMessage());
			}
			return false;
		}

		@Override
		public String getLocationForHTMLFiles(String titleId, String edition, boolean isSample) {
			String htmlPath = "file://" +TitleSchemaHelper.getTitleStorePath(getApplicationContext(),titleId, isSample) +
					File.separator+ edition +File.separator+"content"+File.separator+"HTML";

			return htmlPath;
		}

		@Override
		public List<String> getLocationsForImageFiles(String titleId, String edition, boolean isSample) {
			List<String> imagesLocation = new ArrayList<String>();
			String images1 =TitleSchemaHelper.getTitleStorePath(getApplicationContext(),titleId, isSample) +
					File.separator+ edition +File.separator+"content"+File.separator+"Images";
			imagesLocation.add(images1);
			String images2 =TitleSchemaHelper.getTitleStorePath(getApplicationContext(),titleId, isSample) +
					File.separator+ edition +File.separator+"content"+File.separator+"images";
			imagesLocation.add(images2);
			return imagesLocation;
		}

		@Override
		public void moveContentsToAnotherFolder(String titleId, String newFolderName, boolean isSample) {
			String currentPath =TitleSchemaHelper.getTitleStorePath(getApplicationContext(),titleId, isSample);
			try {
				File file = new File(currentPath);
				if(file.isDirectory()) {
					file.renameTo(new File(file.getParent() + File.separator + newFolderName));
				}
			} catch (Exception e) {
				
			}
			
		}

		@Override
		public void deleteSampleContents() {
			String samplePath =TitleSchemaHelper.getTitleManifestStorePath(getApplicationContext())
			+File.separator+ "sample";
			try {
				File file = new File(samplePath);
				if(file.exists()) {
					FileUtils.deleteDir(file);
				}
			} catch (Exception e) {
				
			}
		}

		@Override
		public List<String> getPurchasedProductsList(String titleId) {
			String receiptsPath = TitleSchemaHelper.getTitleManifestStorePath(getApplicationContext())
					+File.separator+titleId+File.separator+"Receipts";
			List<String> purchasedProducts = new ArrayList<String>();

			try {
				File receiptFolder = new File(receiptsPath);
				if(receiptFolder.exists() && receiptFolder.isDirectory()) {
					File[] receipts = receiptFolder.listFiles();
					if(receipts!=null && receipts.length > 0) {
						for (File receipt : receipts) {
							purchasedProducts.add(receipt.getName().replace(".txt",""));
						}
					}
				}
			} catch (Exception e) {
				Log.e("TAG", "Error in reading: "  + e.getLocalizedMessage());
			}
			return purchasedProducts;
		}

		@Override
		public void saveReceiptVerificationAPIResponse(String titleId,
				String jsonObject) {
			
			String jsonFilePath =TitleSchemaHelper.getTitleManifestStorePath(getApplicationContext())
					+File.separator+titleId+File.separator+"verification"+File.separator + "inapp_info" +".json";
			String titlePath = TitleSchemaHelper.getTitleManifestStorePath(getApplicationContext()) 
					+File.separator+titleId;
			String titleReceiptsPath = TitleSchemaHelper.getTitleManifestStorePath(getApplicationContext())
					+File.separator+titleId+File.separator+"verification";
			FileWriter fileWriter;
			try {
				File folder = new File(titlePath);
				if(!folder.exists()){
					folder.mkdir();
				}
				File verificationFolder = new File(titleReceiptsPath);
				if(!verificationFolder.exists()) {
					verificationFolder.mkdir();
				}
				File file = new File(jsonFilePath);
				if(file.exists()) {
					file.delete();
				}
				fileWriter = new FileWriter(jsonFilePath);
				fileWriter.write(jsonObject);
				fileWriter.flush();
				fileWriter.close();
			} catch (IOException e) {
				Log.e("TAG", "Error in Writing: "  + e.getLocalizedMessage());
			}						
		}

		@Override
		public String getReceiptVerificationAPIResponse(String titleId) {
			String verificationFilePath = TitleSchemaHelper.getTitleManifestStorePath(getApplicationContext())
					+File.separator+titleId+File.separator+"verification"+File.separator + "inapp_info" +".json";
			File EachVerificationFile;
			JSONObject verificationResponse;
			try {
				EachVerificationFile = new File(verificationFilePath);
				if(EachVerificationFile.exists()) {
					verificationResponse = new JSONObject(FileUtils.readFile(getApplicationContext(), EachVerificationFile.getAbsolutePath()));
					return verificationResponse.toString();
				}
			} catch (Exception e) {
				Log.e("TAG", "Error in reading: "  + e.getLocalizedMessage());
			}
			return null;
		}
		
	}

}
