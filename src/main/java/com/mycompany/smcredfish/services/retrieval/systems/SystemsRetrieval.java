/*
 * Builds a flat property map describing the first computer system the BMC lists. It links the
 * systems collection and then the first system. It records formatted detail, memory-summary and
 * processor-summary strings. It then walks the processors and memory collections, storing each
 * member's name and detail string under keys suffixed with its index. Every formatted value is a
 * LinkedHashMap of labelled fields passed to PluginUtil.stringDetail, so labels appear in
 * insertion order.
 */
package com.mycompany.smcredfish.services.retrieval.systems;

import com.mycompany.smcredfish.services.retrieval.SMCRedfishDeal;
import com.mycompany.smcredfish.services.retrieval.modal.RetrievalParams;
import com.mycompany.smcredfish.util.PluginUtil;
import com.velvera.smcredfish4j.connect.client.SessionAuthClient;
import com.velvera.smcredfish4j.data.attr.systems.MemorySummary;
import com.velvera.smcredfish4j.data.attr.systems.ProcessorId;
import com.velvera.smcredfish4j.data.attr.systems.ProcessorSummary;
import com.velvera.smcredfish4j.data.list.systems.MemoryList;
import com.velvera.smcredfish4j.data.list.systems.MemoryRoot;
import com.velvera.smcredfish4j.data.list.systems.ProcessorsList;
import com.velvera.smcredfish4j.data.list.systems.ProcessorsRoot;
import com.velvera.smcredfish4j.data.list.systems.SystemsList;
import com.velvera.smcredfish4j.data.systems.Memory;
import com.velvera.smcredfish4j.data.systems.Processor;
import com.velvera.smcredfish4j.entry.SystemsEntry;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class SystemsRetrieval extends SMCRedfishDeal {

	/**
	 * 0 when no system is listed, otherwise 1, since only the first system is read.
	 */
	private static final String keySystemsSize = "keySystemsSize";
	private static final String keySystemsDetail = "keySystemsDetail";
	private static final String keySystemsProcessorSummary = "keySystemsProcessorSummary";
	private static final String keySystemsMemorySummary = "keySystemsMemorySummary";
	/**
	 * Holds Integer 0 when empty but a String count otherwise, so readers must handle both types.
	 * The memory size key works the same way.
	 */
	private static final String keySystemsProcessorsSize = "keySystemsProcessorsSize";
	private static final String keySystemsProcessorsDetail = "keySystemsProcessorsDetail";
	private static final String keySystemsProcessorsNames = "keySystemsProcessorsNames";
	private static final String keySystemsMemorySize = "keySystemsMemorySize";
	private static final String keySystemsMemoryDetail = "keySystemsMemoryDetail";
	private static final String keySystemsMemoryNames = "keySystemsMemoryNames";
	private static final String keySystemsPowerState = "keySystemsPowerState";

	/**
	 * Constructor.
	 * 
	 * @param params
	 *            the retrieval parameters.
	 */
	public SystemsRetrieval(RetrievalParams params) {
		super(params);
	}

	@Override
	protected Map<String, Object> getData(SessionAuthClient client, String odataId) throws Exception {
		// HashMap, so key order carries no meaning. Values are found by exact key, including the
		// index suffix.
		Map<String, Object> propsMap = new HashMap<String, Object>();

		SystemsEntry systemsEntry = new SystemsEntry(client);
		systemsEntry.link();

		SystemsList systemsList = systemsEntry.getSystemsList();

		// With no systems, the map holds only the zero size and no summaries or collections.
		if (PluginUtil.isCollectionEmpty(systemsList)) {
			propsMap.put(keySystemsSize, 0);
			return propsMap;
		}

		LinkedHashMap<String, String> details = new LinkedHashMap<String, String>();

		// Fully qualified to avoid a clash with java.lang.System.
		com.velvera.smcredfish4j.data.systems.System system = systemsList.get(0);
		// Linked before any property is read, like every resource below.
		system.link();

		propsMap.put(keySystemsSize, 1);

		details.put("State", system.getStatus().getState());
		details.put("Name", system.getODataBasic().getName());
		details.put("Serial Number", system.getSerialNumber());
		details.put("Part Number", system.getPartNumber());
		details.put("System Type", system.getSystemType());
		details.put("Bios Version", system.getBiosVersion());
		details.put("Manufacturer", system.getManufacturer());
		details.put("Model", system.getModel());
		details.put("SKU", system.getSku());
		details.put("UUID", system.getUuid());
		details.put("Indicator LED", system.getIndicatorLed());
		details.put("Power State", system.getPowerState());
		propsMap.put(keySystemsDetail, PluginUtil.stringDetail(details));
		// Power state is stored both inside the detail string and as a plain value for direct
		// lookup.
		propsMap.put(keySystemsPowerState, system.getPowerState());

		LinkedHashMap<String, String> memorySummary = new LinkedHashMap<String, String>();
		MemorySummary mem = system.getMemorySummary();
		memorySummary.put("State", mem.getStatus().getState());
		memorySummary.put("Total System Memory GiB", String.valueOf(mem.getTotalSystemMemoryGib()));
		propsMap.put(keySystemsMemorySummary, PluginUtil.stringDetail(memorySummary));

		LinkedHashMap<String, String> processorsSummary = new LinkedHashMap<String, String>();
		ProcessorSummary ps = system.getProcessorSummary();
		processorsSummary.put("State", ps.getStatus().getState());
		processorsSummary.put("Model", ps.getModel());
		processorsSummary.put("Count", String.valueOf(ps.getCount()));
		propsMap.put(keySystemsProcessorSummary, PluginUtil.stringDetail(processorsSummary));

		// The processors collection is linked before its list is read.
		ProcessorsRoot processorsRoot = system.getProcessorsRoot();
		processorsRoot.link();
		ProcessorsList processorsList = processorsRoot.getProcessorsList();
		if (PluginUtil.isCollectionEmpty(processorsList)) {
			propsMap.put(keySystemsProcessorsSize, 0);
		} else {
			// initialize() is called before size() and get(i) are used, as in the memory branch.
			processorsList.initialize();

			propsMap.put(keySystemsProcessorsSize, String.valueOf(processorsList.size()));
			// For example, two processors yield keySystemsProcessorsSize "2",
			// keySystemsProcessorsNames0 and 1, and keySystemsProcessorsDetail0 and 1.
			for (int i = 0; i < processorsList.size(); i++) {

				Processor pcs = processorsList.get(i);
				pcs.link();
				ProcessorId pcsId = pcs.getProcessorId();
				String processorName = pcs.getODataBasic().getName();
				// The same name is reused in the detail string under "Name".
				propsMap.put(keySystemsProcessorsNames + i, processorName);
				LinkedHashMap<String, String> processorsDetails = new LinkedHashMap<String, String>();

				processorsDetails.put("State", pcs.getStatus().getState());
				processorsDetails.put("Name", processorName);
				processorsDetails.put("Socket", pcs.getSocket());
				processorsDetails.put("Manufacturer", pcs.getManufacturer());
				processorsDetails.put("Model", pcs.getModel());
				processorsDetails.put("Max Speed MHz", String.valueOf(pcs.getMaxSpeedMHz()));
				processorsDetails.put("Total Cores", String.valueOf(pcs.getTotalCores()));
				processorsDetails.put("Total Threads", String.valueOf(pcs.getTotalThreads()));
				processorsDetails.put("Processor Type", pcs.getProcessorType());
				processorsDetails.put("Processor Architecture", pcs.getProcessorArchitecture());
				processorsDetails.put("Instruction Set", pcs.getInstructionSet());

				// Identifier fields come from the processor's separate ProcessorId object.
				processorsDetails.put("Vendor Id", pcsId.getVendorId());
				processorsDetails.put("Identification Registers", pcsId.getIdentificationRegisters());
				processorsDetails.put("Effective Family", pcsId.getEffectiveFamily());
				processorsDetails.put("Effective Model", pcsId.getEffectiveModel());
				processorsDetails.put("Step", pcsId.getStep());
				propsMap.put(keySystemsProcessorsDetail + i, PluginUtil.stringDetail(processorsDetails));

			}
		}

		// Memory is read after processors, following the same empty check and indexed-key pattern.
		MemoryRoot memoryRoot = system.getMemoryRoot();
		memoryRoot.link();

		MemoryList memoryList = memoryRoot.getMemoryList();
		if (PluginUtil.isCollectionEmpty(memoryList)) {
			propsMap.put(keySystemsMemorySize, 0);
		} else {
			memoryList.initialize();
			propsMap.put(keySystemsMemorySize, String.valueOf(memoryList.size()));
			for (int i = 0; i < memoryList.size(); i++) {
				Memory memory = memoryList.get(i);
				memory.link();
				String memName = memory.getODataBasic().getName();
				// Index i matches the suffix of keySystemsMemoryDetail for the same module.
				propsMap.put(keySystemsMemoryNames + i, memName);
				LinkedHashMap<String, String> memoryDetails = new LinkedHashMap<String, String>();
				memoryDetails.put("Name", memName);
				memoryDetails.put("Device Locator", memory.getDeviceLocator());
				memoryDetails.put("Memory Device Type", memory.getMemoryDeviceType());
				memoryDetails.put("Error Correction", memory.getErrorCorrection());
				memoryDetails.put("Operating Speed Mhz", String.valueOf(memory.getOperatingSpeedMhz()));
				memoryDetails.put("Capacity MiB", String.valueOf(memory.getCapacityMiB()));
				memoryDetails.put("Serial Number", memory.getSerialNumber());
				memoryDetails.put("Part Number", memory.getPartNumber());
				memoryDetails.put("Manufacturer", memory.getManufacturer());

				propsMap.put(keySystemsMemoryDetail + i, PluginUtil.stringDetail(memoryDetails));
			}
		}

		return propsMap;
	}

}
