/*
 * Holds the fixed hosts and web addresses of the cloud space service, each picked between a
 * production and a staging value by one config flag.
 */
package com.lordedor.office.common.branonia;

import com.tf.base.appconfig.AppConfig;

public final class BranoniaUrls {

  /**
   * Each host and URL is chosen once, when this class loads, from AppConfig.branoniaStaging.
   */
  public static final String ACCOUNTS_HOST = !AppConfig.branoniaStaging
      ? "accounts.cloudspace.example"
      : "stg-accounts.cloudspace.example";

  public static final String SPACE_DRIVE_ENCODED_URL = !AppConfig.branoniaStaging
      ? "https%3A%2F%2Fspace.cloudspace.example%2Fdrive%3Fexternal"
      : "https%3A%2F%2Fstg-space.cloudspace.example%2Fdrive%3Fexternal";
  public static final String API_HOST = !AppConfig.branoniaStaging
      ? "api.cloudspace.example"
      : "stg-api.cloudspace.example";
  public static final String SPACE_URL = !AppConfig.branoniaStaging
      ? "https://space.cloudspace.example"
      : "https://stg-space.cloudspace.example";
  public static final String PLANS_URL = SPACE_URL + "/plans";
  public static final String PRO_PLANS_URL = SPACE_URL + "/plans/pro";
}
