/*
 * Resolves the MDS instance for a logical application from the ADF context looked up by the
 * instance name, first setting the current credential's enterprise ID on that context. The first
 * getMDSInstance call stores its result in a field, and later calls return it without touching any
 * ADF context, so the enterprise ID from that first call stays in effect. While the instance is
 * read, the named context is made current and the thread's prior context is restored afterwards.
 */
package oracle.as.scheduler.metadata.mds.helper;

import java.util.logging.Level;

import oracle.adf.share.ADFContext;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.security.internal.CredentialProviderFactory;
import oracle.mds.core.MDSInstance;

/**
 * A {@link MetadataServiceContext} implementation that looks up the named
 * ADFContext for the MDS instance, sets the enterprise ID of the current
 * credential on it and caches the MDS instance obtained from it.
 */
class AppMetadataServiceContext extends MetadataServiceContext {

	private static final String TRC_LOGGER_NAME = AppMetadataServiceContext.class
			.getName();
	private static final String TRC_CLASS_NAME = TRC_LOGGER_NAME;

	AppMetadataServiceContext(final String logicalAppName) {
		this(logicalAppName, null, false, false);
		init();
	}
	
	AppMetadataServiceContext(final String logicalAppName,
			final String packagePrefix, 
			final boolean needReevaluateSubject,
			final boolean isInternalThread) {
		super(logicalAppName, packagePrefix, needReevaluateSubject, isInternalThread);
		init();
	}
	
	

	/**
	 * Null until the first successful getMDSInstance call, which sets it.
	 */
	private MDSInstance m_mdsInstance = null;
	private EssTracer m_tracer = null;

	private void init() {
		m_tracer = EssTracer.getTracer(TRC_LOGGER_NAME);
		m_tracer.useIsLoggableCache(true);
	}

	@Override
	protected ADFContext getAdfContext(final String mdsInstanceName)
			throws Exception {
		return ADFContext.get(mdsInstanceName);
	}

	@Override
	protected MDSInstance getMDSInstance(final String mdsInstanceName)
			throws Exception {
		@SuppressWarnings("unused")
		final String methodName = "getMDSInstance";

		MDSInstance inst = m_mdsInstance;

		// Use the cached instance if already resolved.
		if (inst == null) {

			final String enterpriseId = getCurrentEnterpriseId();
			if (m_tracer.isLoggable(Level.FINER)) {
				m_tracer.logp(Level.FINER, TRC_CLASS_NAME, "getMDSInstance",
						"Setting enterprise ID = " + enterpriseId);
			}

			ADFContext savedAdfContext = null;

			// The enterprise ID goes onto the context before it becomes current, so the instance
			// is read under that ID.
			final ADFContext context = getAdfContext(mdsInstanceName);
			context.setEnterpriseId(enterpriseId);

			// The thread's existing context is remembered so the finally block can put it back; if
			// there was none, the thread is left with no current context.
			if (ADFContext.hasCurrent()) {
				savedAdfContext = ADFContext.getCurrent();
			}
			context.setAsCurrent();

			try {
				final MDSInstance cachedInst = (MDSInstance) context
						.getMDSInstanceAsObject();

				// sanity check
				if (m_tracer.isLoggable(Level.FINEST)) {
					final StringBuilder sb = new StringBuilder(40);
					sb.append("[getMDSInstance] instance name = ").append(
							mdsInstanceName);
					sb.append("[getMDSInstance] cached enterpriseId = ").append(
							cachedInst.getTenantId().getTenantId());
					sb.append("[getMDSInstance] enterpriseId = ").append(
							enterpriseId);

					m_tracer.logp(Level.FINEST, TRC_CLASS_NAME,
							"getMDSInstance", sb.toString());
				}

				m_mdsInstance = cachedInst;
				inst = cachedInst;
			} finally {
				// This runs even if reading the instance throws, so the named context does not
				// stay current on this thread.
				context.removeAsCurrent();
				if (savedAdfContext != null) {
					savedAdfContext.setAsCurrent();
				}
			}
		}

		return inst;
	}

	private String getCurrentEnterpriseId() throws Exception {
		final Long eidLong = CredentialProviderFactory.getInstance()
				.getEnterpriseId();
		// A missing enterprise ID yields null; for example, 42L becomes "42".
		final String enterpriseId = (eidLong == null) ? null : eidLong
				.toString();
		return enterpriseId;
	}
}
